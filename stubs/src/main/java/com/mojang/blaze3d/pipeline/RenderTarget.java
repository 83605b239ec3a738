// Stand-in for Minecraft's RenderTarget: only what topsyturvy calls.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {}
