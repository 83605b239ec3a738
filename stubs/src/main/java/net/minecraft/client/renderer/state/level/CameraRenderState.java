// Stand-in for Minecraft's CameraRenderState: only what topsyturvy calls.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
