// Stand-in for Minecraft's IceBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class IceBlock {
}
