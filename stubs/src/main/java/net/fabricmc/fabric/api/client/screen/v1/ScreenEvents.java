// Stand-in for Fabric's ScreenEvents: only what topsyturvy calls.
package net.fabricmc.fabric.api.client.screen.v1;

public class ScreenEvents {
}
