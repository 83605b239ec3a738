// Stand-in for Minecraft's ContainerEventHandler: only what topsyturvy calls.
package net.minecraft.client.gui.components.events;

public class ContainerEventHandler {
}
