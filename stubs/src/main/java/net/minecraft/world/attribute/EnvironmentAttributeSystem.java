// Stand-in for Minecraft's EnvironmentAttributeSystem: only what topsyturvy calls.
package net.minecraft.world.attribute;

public class EnvironmentAttributeSystem {
}
