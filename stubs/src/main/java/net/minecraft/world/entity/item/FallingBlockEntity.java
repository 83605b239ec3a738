// Stand-in for Minecraft's FallingBlockEntity: only what topsyturvy calls.
package net.minecraft.world.entity.item;

public class FallingBlockEntity {
}
