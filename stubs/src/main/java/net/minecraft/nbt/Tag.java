// Stand-in for Minecraft's Tag: only what topsyturvy calls.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
