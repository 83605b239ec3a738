// Stand-in for Minecraft's RecordCodecBuilder: only what topsyturvy calls.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder {
}
