// Stand-in for Minecraft's GameRenderer: only what topsyturvy calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

public class GameRenderer {
    /** Nothing is rendered, so there is no render target. */
    public RenderTarget mainRenderTarget() {
        return null;
    }
}
