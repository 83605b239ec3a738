// Stand-in for Minecraft's CommonListenerCookie: only what topsyturvy calls.
package net.minecraft.server.network;

public class CommonListenerCookie {
}
