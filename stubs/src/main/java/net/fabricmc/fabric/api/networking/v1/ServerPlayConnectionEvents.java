// Stand-in for Fabric's ServerPlayConnectionEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.networking.v1;

public class ServerPlayConnectionEvents {
}
