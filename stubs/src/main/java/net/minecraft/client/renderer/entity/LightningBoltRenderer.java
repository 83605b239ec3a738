// Stand-in for Minecraft's LightningBoltRenderer: only what topsyturvy calls.
package net.minecraft.client.renderer.entity;

public class LightningBoltRenderer {
}
