// Stand-in for Minecraft's EnchantmentTags: only what topsyturvy calls.
package net.minecraft.tags;

public class EnchantmentTags {
}
