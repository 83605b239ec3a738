// Stand-in for Fabric's Screens: only what topsyturvy calls.
package net.fabricmc.fabric.api.client.screen.v1;

public class Screens {
}
