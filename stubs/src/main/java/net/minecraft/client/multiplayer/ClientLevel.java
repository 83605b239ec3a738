// Stand-in for Minecraft's ClientLevel: only what topsyturvy calls.
package net.minecraft.client.multiplayer;

public class ClientLevel {}
