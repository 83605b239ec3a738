// Stand-in for Minecraft's DefaultAttributes: only what topsyturvy calls.
package net.minecraft.world.entity.ai.attributes;

public class DefaultAttributes {
}
