// Stand-in for Minecraft's ResourceKey: only what topsyturvy calls.
package net.minecraft.resources;

public class ResourceKey {
}
