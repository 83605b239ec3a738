// Stand-in for Fabric's ClientTickEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

public class ClientTickEvents {
}
