// Stand-in for Minecraft's ForgeRegistries: only what topsyturvy calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
