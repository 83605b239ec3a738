// Stand-in for Minecraft's LootContextParam: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot.parameters;

/** The key of one value a loot roll is given. */
public final class LootContextParam<T> {
    private final String name;

    LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
