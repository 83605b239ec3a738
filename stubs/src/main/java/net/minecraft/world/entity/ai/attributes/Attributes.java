// Stand-in for Minecraft's Attributes: only what topsyturvy calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MINING_EFFICIENCY = Holder.direct(new Attribute(0.0));

    private Attributes() {
    }
}
