// Stand-in for Fabric's ClientPlayConnectionEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.client.networking.v1;

public class ClientPlayConnectionEvents {
}
