// Stand-in for Minecraft's Property: only what topsyturvy calls.
package net.minecraft.world.level.block.state.properties;

public class Property {
}
