// Stand-in for Fabric's EntitySleepEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.entity.event.v1;

public class EntitySleepEvents {
}
