// Stand-in for Minecraft's ServerExplosion: only what topsyturvy calls.
package net.minecraft.world.level;

public class ServerExplosion {
}
