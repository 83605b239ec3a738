// Stand-in for Minecraft's MapCodec: only what topsyturvy calls.
package com.mojang.serialization;

public class MapCodec {
}
