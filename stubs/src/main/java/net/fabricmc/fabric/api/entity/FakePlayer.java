// Stand-in for Fabric's FakePlayer: only what topsyturvy calls.
package net.fabricmc.fabric.api.entity;

public class FakePlayer {
}
