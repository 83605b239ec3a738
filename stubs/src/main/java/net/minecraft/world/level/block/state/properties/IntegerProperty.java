// Stand-in for Minecraft's IntegerProperty: only what topsyturvy calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
}
