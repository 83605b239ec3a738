package com.galvavo.topsyturvy.fabric;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.MoreInversionEvents;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.data.LootRules;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.recipe.v1.ingredient.CustomIngredientSerializer;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * The Fabric entry point: settings sync, the custom ingredient, and the event hooks.
 */
public final class TopsyTurvyFabric implements ModInitializer {

    /** The NBT attachment; Fabric side of the platform persistent-data hook. */
    public static final AttachmentType<CompoundTag> PERSISTENT_DATA =
            AttachmentRegistry.create(TopsyTurvy.id("data"), builder -> builder
                    .persistent(CompoundTag.CODEC)
                    .initializer(CompoundTag::new));

    @Override
    public void onInitialize() {
        // Settings go first: the payload type and server lifecycle hooks are in place before
        // anything else.
        FabricSettings.init();

        CustomIngredientSerializer.register(ConfigSwitchIngredient.SERIALIZER);

        // Every loaded entity passes through MoreInversionEvents.onEntityJoin.
        ServerEntityEvents.ENTITY_LOAD.register(MoreInversionEvents::onEntityJoin);

        CommonLifecycleEvents.TAGS_LOADED.register(
                (registries, client) -> MoreInversionEvents.onTagsLoaded(registries));

        // The copy also happens on leaving the End; only a copy after death counts as a respawn.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (!alive) MoreInversionEvents.onRespawn(newPlayer);
        });

        // MoreInversionEvents reports the reason the player may not sleep, or null.
        EntitySleepEvents.ALLOW_SLEEPING.register((player, pos) ->
                MoreInversionEvents.sleepProblem(player, pos, null));

        // With the switch on, nearby monsters never block sleeping; otherwise vanilla decides.
        EntitySleepEvents.ALLOW_NEARBY_MONSTERS.register((player, pos, vanilla) ->
                Config.on(Config.SLEEP_NEEDS_MONSTERS) ? EventResult.ALLOW : EventResult.PASS);

        // Every roll from a loot table passes through LootRules on its way out.
        LootTableEvents.MODIFY_DROPS.register((table, context, drops) -> {
            // Tables without a registry key get no rules; their drops stay as rolled.
            table.unwrapKey().ifPresent(key -> {
                ObjectArrayList<ItemStack> out =
                        LootRules.apply(new ObjectArrayList<>(drops), context, key.identifier());
                drops.clear();
                drops.addAll(out);
            });
        });
    }
}
