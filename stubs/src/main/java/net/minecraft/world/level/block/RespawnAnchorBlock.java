// Stand-in for Minecraft's RespawnAnchorBlock: only what topsyturvy calls.
package net.minecraft.world.level.block;

public class RespawnAnchorBlock {
}
