// Stand-in for Minecraft's PrimedTnt: only what topsyturvy calls.
package net.minecraft.world.entity.item;

public class PrimedTnt {
}
