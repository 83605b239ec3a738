// Stand-in for Minecraft's SoundSource: only what topsyturvy calls.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL
}
