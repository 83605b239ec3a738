// Stand-in for Minecraft's SoundEvents: only what topsyturvy calls.
package net.minecraft.sounds;

public class SoundEvents {
}
