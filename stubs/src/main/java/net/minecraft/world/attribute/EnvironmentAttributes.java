// Stand-in for Minecraft's EnvironmentAttributes: only what topsyturvy calls.
package net.minecraft.world.attribute;

public class EnvironmentAttributes {
}
