// Stand-in for Minecraft's OptionInstance: only what topsyturvy calls.
package net.minecraft.client;

public class OptionInstance {
}
