// Stand-in for Forge's PlayerSleepInBedEvent: only what topsyturvy calls.
package net.minecraftforge.event.entity.player;

public class PlayerSleepInBedEvent {
}
