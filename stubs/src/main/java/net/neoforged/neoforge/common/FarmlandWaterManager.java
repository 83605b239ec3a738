// Stand-in for NeoForge's FarmlandWaterManager: only what topsyturvy calls.
package net.neoforged.neoforge.common;

public class FarmlandWaterManager {
}
