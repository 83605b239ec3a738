// Stand-in for Minecraft's ForgeEventFactory: only what topsyturvy calls.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
