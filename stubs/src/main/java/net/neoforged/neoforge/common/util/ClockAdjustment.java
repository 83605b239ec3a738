// Stand-in for NeoForge's ClockAdjustment: only what topsyturvy calls.
package net.neoforged.neoforge.common.util;

public class ClockAdjustment {
}
