// Stand-in for Minecraft's ConfigScreenHandler: only what topsyturvy calls.
package net.minecraftforge.client;

public class ConfigScreenHandler {
}
