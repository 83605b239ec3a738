// Stand-in for Fabric's ServerEntityEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

public class ServerEntityEvents {
}
