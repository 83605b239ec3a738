// Stand-in for Minecraft's SoundEvent: only what topsyturvy calls.
package net.minecraft.sounds;

public class SoundEvent {
}
