// Stand-in for Fabric's EventResult: only what topsyturvy calls.
package net.fabricmc.fabric.api.util;

public enum EventResult {
    ALLOW,
    PASS
}
