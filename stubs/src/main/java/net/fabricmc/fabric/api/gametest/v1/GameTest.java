// Stand-in for Fabric's GameTest: only what topsyturvy calls.
package net.fabricmc.fabric.api.gametest.v1;

public class GameTest {
}
