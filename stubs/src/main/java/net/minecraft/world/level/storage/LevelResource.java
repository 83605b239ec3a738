// Stand-in for Minecraft's LevelResource: only what topsyturvy calls.
package net.minecraft.world.level.storage;

public class LevelResource {
}
