// Stand-in for Minecraft's LightningBoltRenderState: only what topsyturvy calls.
package net.minecraft.client.renderer.entity.state;

public class LightningBoltRenderState {
}
