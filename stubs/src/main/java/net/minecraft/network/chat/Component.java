// Stand-in for Minecraft's Component: only what topsyturvy calls.
package net.minecraft.network.chat;

public class Component {
}
