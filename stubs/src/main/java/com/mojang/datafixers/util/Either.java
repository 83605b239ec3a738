// Stand-in for Minecraft's Either: only what topsyturvy calls.
package com.mojang.datafixers.util;

public class Either {
}
