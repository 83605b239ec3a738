// Stand-in for Minecraft's StringTag: only what topsyturvy calls.
package net.minecraft.nbt;

public class StringTag {
}
