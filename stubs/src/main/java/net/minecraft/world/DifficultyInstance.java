// Stand-in for Minecraft's DifficultyInstance: only what topsyturvy calls.
package net.minecraft.world;

public class DifficultyInstance {
}
