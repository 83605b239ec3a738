// Stand-in for Minecraft's BedRule: only what topsyturvy calls.
package net.minecraft.world.attribute;

import java.util.Optional;

import net.minecraft.network.chat.Component;

public record BedRule(Rule canSleep, Rule canSetSpawn, boolean explodes, boolean destroyOnUse,
        Optional<Component> errorMessage) {

    public static final BedRule DESTROY_ON_USE =
            new BedRule(Rule.NEVER, Rule.NEVER, true, true, Optional.empty());

    public enum Rule {
        ALWAYS,
        NEVER
    }
}
