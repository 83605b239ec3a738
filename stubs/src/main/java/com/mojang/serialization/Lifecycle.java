// Stand-in for Minecraft's Lifecycle: only what topsyturvy calls.
package com.mojang.serialization;

public class Lifecycle {
}
