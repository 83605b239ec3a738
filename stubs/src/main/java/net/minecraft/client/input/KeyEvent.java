// Stand-in for Minecraft's KeyEvent: only what topsyturvy calls.
package net.minecraft.client.input;

public class KeyEvent {
}
