// Stand-in for NeoForge's LivingChangeTargetEvent: only what topsyturvy calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingChangeTargetEvent {
}
