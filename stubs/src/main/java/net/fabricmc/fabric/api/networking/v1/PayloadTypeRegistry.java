// Stand-in for Fabric's PayloadTypeRegistry: only what topsyturvy calls.
package net.fabricmc.fabric.api.networking.v1;

public class PayloadTypeRegistry {
}
