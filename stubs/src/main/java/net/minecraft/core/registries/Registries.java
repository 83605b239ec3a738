// Stand-in for Minecraft's Registries: only what topsyturvy calls.
package net.minecraft.core.registries;

public class Registries {
}
