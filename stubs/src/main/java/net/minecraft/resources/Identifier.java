// Stand-in for Minecraft's Identifier: only what topsyturvy calls.
package net.minecraft.resources;

public class Identifier {
}
