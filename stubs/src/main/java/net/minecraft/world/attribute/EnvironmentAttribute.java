// Stand-in for Minecraft's EnvironmentAttribute: only what topsyturvy calls.
package net.minecraft.world.attribute;

public class EnvironmentAttribute {
}
