// Stand-in for Minecraft's Dist: only what topsyturvy calls.
package net.minecraftforge.api.distmarker;

public class Dist {
}
