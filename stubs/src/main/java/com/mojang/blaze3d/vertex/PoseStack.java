// Stand-in for Minecraft's PoseStack: only what topsyturvy calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
