// Stand-in for Minecraft's InsideBlockEffectApplier: only what topsyturvy calls.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public interface InsideBlockEffectApplier {
    void apply(InsideBlockEffectType type);

    void runAfter(InsideBlockEffectType type, Consumer<Entity> effect);
}
