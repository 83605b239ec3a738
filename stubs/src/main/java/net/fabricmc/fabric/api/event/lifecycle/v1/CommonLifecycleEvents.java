// Stand-in for Fabric's CommonLifecycleEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

public class CommonLifecycleEvents {
}
