// Stand-in for Minecraft's Connection: only what topsyturvy calls.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    public Connection(PacketFlow receiving) {
    }
}
