// Stand-in for Minecraft's LootContext: only what topsyturvy calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

import org.jspecify.annotations.Nullable;

/** One roll of a loot table: its params, its random and the id of the table rolled. */
public class LootContext {
    private final LootParams params;
    private final RandomSource random;
    private final @Nullable Identifier queriedLootTableId;

    public LootContext(LootParams params, RandomSource random, @Nullable Identifier queriedLootTableId) {
        this.params = params;
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public <T> @Nullable T getOptional(LootContextParam<T> param) {
        return params.get(param);
    }

    public ServerLevel getLevel() {
        return params.level();
    }

    public RandomSource getRandom() {
        return random;
    }

    public @Nullable Identifier getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
