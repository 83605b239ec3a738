// Stand-in for Minecraft's Screenshot: only what topsyturvy calls.
package net.minecraft.client;

public class Screenshot {
}
