// Stand-in for Minecraft's Attributes: only what topsyturvy calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
