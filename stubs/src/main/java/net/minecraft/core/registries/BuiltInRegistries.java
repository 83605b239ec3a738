// Stand-in for Minecraft's BuiltInRegistries: only what topsyturvy calls.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
