// Stand-in for Minecraft's FarmlandWaterManager: only what topsyturvy calls.
package net.minecraftforge.common;

public class FarmlandWaterManager {
}
