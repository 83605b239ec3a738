// Stand-in for Minecraft's RegistryAccess: only what topsyturvy calls.
package net.minecraft.core;

public class RegistryAccess {
}
