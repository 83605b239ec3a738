// Stand-in for Minecraft's BedRule: only what topsyturvy calls.
package net.minecraft.world.attribute;

public class BedRule {
}
