// Stand-in for Minecraft's Holder: only what topsyturvy calls.
package net.minecraft.core;

public class Holder {
}
