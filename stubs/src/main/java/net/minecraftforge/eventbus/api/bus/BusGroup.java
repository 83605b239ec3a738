// Stand-in for Forge's BusGroup: only what topsyturvy calls.
package net.minecraftforge.eventbus.api.bus;

public final class BusGroup {
}
