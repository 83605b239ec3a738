/*
 * Holds the mod id, the shared logger and the block and entity-type tag keys in the mod's
 * namespace. The keys only name tags; which blocks and entity types belong to them comes from data
 * loaded at runtime.
 */
package com.galvavo.topsyturvy;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

import org.slf4j.Logger;

public final class TopsyTurvy {
    public static final String MODID = "topsyturvy";
    /**
     * Shared logger that SettingsStore uses to report config files it cannot read or save.
     */
    public static final Logger LOG = LogUtils.getLogger();

    private TopsyTurvy() {
    }

    /**
     * Builds an identifier in the mod namespace; for example, id("needs_shovel") gives
     * topsyturvy:needs_shovel.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    public static final TagKey<Block> NEEDS_SHOVEL =
            TagKey.create(Registries.BLOCK, id("needs_shovel"));

    public static final TagKey<Block> FIST_ONLY =
            TagKey.create(Registries.BLOCK, id("fist_only"));

    public static final TagKey<Block> VANILLA_MINING =
            TagKey.create(Registries.BLOCK, id("vanilla_mining"));

    public static final TagKey<Block> INVERTED_CROPS =
            TagKey.create(Registries.BLOCK, id("inverted_crops"));

    public static final TagKey<EntityType<?>> LEARNS_TO_SWIM =
            TagKey.create(Registries.ENTITY_TYPE, id("learns_to_swim"));

    public static final TagKey<EntityType<?>> BREATHES_AIR =
            TagKey.create(Registries.ENTITY_TYPE, id("breathes_air"));
}
