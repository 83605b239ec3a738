// Stand-in for Minecraft's SubmitNodeCollector: only what topsyturvy calls.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {}
