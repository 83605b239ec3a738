// Stand-in for Minecraft's CompoundTag: only what topsyturvy calls.
package net.minecraft.nbt;

public class CompoundTag {
}
