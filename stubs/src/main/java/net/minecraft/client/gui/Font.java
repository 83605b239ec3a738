// Stand-in for Minecraft's Font: only what topsyturvy calls.
package net.minecraft.client.gui;

public class Font {}
