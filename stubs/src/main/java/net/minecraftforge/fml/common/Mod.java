// Stand-in for Minecraft's Mod: only what topsyturvy calls.
package net.minecraftforge.fml.common;

public class Mod {
}
