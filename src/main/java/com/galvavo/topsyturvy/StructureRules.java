/*
 * Rewrites structure generation: bastion magma-cube spawners and piglins become blazes, fortress
 * blaze spawners become piglin spawners, village town centres swap with their abandoned
 * counterparts while their villagers, zombie villagers and golems swap to match, and structures
 * can be replaced at random. pieceStart and pieceEnd must bracket the placement of each template,
 * because villageEntity reads the current piece from a per-thread slot. Each rewrite is gated by
 * its own Config setting.
 */
package com.galvavo.topsyturvy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class StructureRules {
    private StructureRules() {
    }

    private static final String MAGMA_CUBE = "minecraft:magma_cube";
    private static final String BLAZE = "minecraft:blaze";

    /**
     * Copy-on-write: the input list is returned untouched unless a magma-cube spawner is found.
     * The first match copies the list once; for example, a match at index 3 replaces only that
     * entry in the copy.
     */
    public static List<StructureTemplate.StructureBlockInfo> blazeSpawners(
            List<StructureTemplate.StructureBlockInfo> infos) {
        if (!Config.on(Config.BASTION_BLAZES)) return infos;
        List<StructureTemplate.StructureBlockInfo> builder = null;
        for (int i = 0; i < infos.size(); i++) {
            StructureTemplate.StructureBlockInfo info = infos.get(i);
            // The nbt null check comes first because spawns reads the tag.
            if (info.nbt() != null && info.state().is(Blocks.SPAWNER)
                    && spawns(info.nbt(), MAGMA_CUBE)) {
                if (builder == null) builder = new ArrayList<>(infos);
                builder.set(i, new StructureTemplate.StructureBlockInfo(
                        info.pos(), info.state(), blazeSpawner(info.nbt())));
            }
        }
        return builder == null ? infos : builder;
    }

    /**
     * The mob a new fortress's spawner is set to: a piglin where it would be a blaze.
     */
    public static EntityType<?> fortressSpawner(EntityType<?> type) {
        if (!Config.on(Config.FORTRESS_PIGLIN_SPAWNERS)) return type;
        return type == EntityTypes.BLAZE ? EntityTypes.PIGLIN : type;
    }

    /**
     * The village swap runs first, and its result is what gets tested for piglins. A piglin or
     * piglin brute becomes a fresh blaze tag holding only its id and PersistenceRequired, so every
     * other field of the template is dropped.
     */
    public static CompoundTag garrisonEntity(CompoundTag template) {
        CompoundTag entity = villageEntity(template);
        if (!Config.on(Config.BASTION_BLAZES)) return entity;
        String id = entity.getStringOr("id", "");
        if (!id.equals("minecraft:piglin") && !id.equals("minecraft:piglin_brute")) return entity;
        CompoundTag blaze = new CompoundTag();
        blaze.putString("id", BLAZE);
        blaze.putBoolean("PersistenceRequired", true);
        return blaze;
    }

    /**
     * Per-thread, so generation running on several threads sees each thread's own piece; pieceEnd
     * removes it so later work on the same thread does not inherit it.
     */
    private static final ThreadLocal<Identifier> PIECE = new ThreadLocal<>();

    public static void pieceStart(Identifier template) {
        PIECE.set(template);
    }

    public static void pieceEnd() {
        PIECE.remove();
    }

    private static boolean isVillage(Identifier id) {
        return id.getPath().startsWith("village/");
    }

    private static boolean isAbandoned(Identifier id) {
        return id.getPath().contains("/zombie/");
    }

    /**
     * Swaps a chosen town centre with its counterpart in the other variant. For example,
     * village/plains/town_centers/plains_fountain_01 splits into village, plains and the rest,
     * giving village/plains/zombie/town_centers/plains_fountain_01; an abandoned path drops
     * "/zombie/" to go back.
     */
    public static StructurePoolElement villageCenter(
            StructureTemplatePool pool, StructurePoolElement chosen, RandomSource random) {
        if (!Config.on(Config.SWAP_ABANDONED_VILLAGES)) return chosen;
        if (!(chosen instanceof SinglePoolElement single)) return chosen;
        Identifier id = single.getTemplateLocation();
        String path = id.getPath();
        if (!isVillage(id) || !path.contains("/town_centers/")) return chosen;
        boolean abandoned = isAbandoned(id);
        String[] parts = path.split("/", 3);
        String counterpart = abandoned
                ? path.replace("/zombie/", "/")
                : parts.length == 3 ? parts[0] + "/" + parts[1] + "/zombie/" + parts[2] : path;

        // When the exact counterpart is missing, the first opposite-variant element in shuffled
        // order is used; if the pool has none, the original choice stays.
        StructurePoolElement fallback = null;
        for (StructurePoolElement element : pool.getShuffledTemplates(random)) {
            if (element instanceof SinglePoolElement other
                    && isAbandoned(other.getTemplateLocation()) != abandoned) {
                if (other.getTemplateLocation().getPath().equals(counterpart)) return other;
                if (fallback == null) fallback = other;
            }
        }
        return fallback != null ? fallback : chosen;
    }

    /**
     * Outside a village piece, or with the swap off, tags pass through unchanged. Abandoned pieces
     * get villagers in place of zombie villagers, and normal pieces get zombie villagers in place
     * of villagers.
     */
    private static CompoundTag villageEntity(CompoundTag entity) {
        Identifier piece = PIECE.get();
        if (piece == null || !isVillage(piece) || !Config.on(Config.SWAP_ABANDONED_VILLAGES)) {
            return entity;
        }
        String id = entity.getStringOr("id", "");
        boolean abandoned = isAbandoned(piece);
        if (abandoned && id.equals("minecraft:zombie_villager")) {
            return withId(entity, "minecraft:villager");
        }
        if (!abandoned && id.equals("minecraft:villager")) {
            return withId(entity, "minecraft:zombie_villager");
        }
        if (!abandoned && id.equals("minecraft:iron_golem")) {
            // Replaced by an unregistered id so no golem spawns.
            return withId(new CompoundTag(), "topsyturvy:nothing");
        }
        return entity;
    }

    /**
     * Works on a copy so the template's own tag is left unchanged.
     */
    private static CompoundTag withId(CompoundTag entity, String id) {
        CompoundTag copy = entity.copy();
        copy.putString("id", id);
        return copy;
    }

    /**
     * Lists every registered structure sorted by id string, so the order does not depend on
     * registry iteration, and picks one with a seeded random. The pick may be the original itself.
     */
    public static Holder<Structure> randomStructure(
            Holder<Structure> original, RegistryAccess registries, long seed, ChunkPos pos) {
        if (!Config.on(Config.RANDOM_STRUCTURES)) return original;
        List<Holder.Reference<Structure>> all = new ArrayList<>(
                registries.lookupOrThrow(Registries.STRUCTURE).listElements().toList());
        if (all.isEmpty()) return original;
        all.sort(Comparator.comparing(h -> h.key().identifier().toString()));

        // Derived from the seed, the chunk and the original structure, so the pick is
        // repeatable and differs between structures on the same chunk.
        long originalHash = original.unwrapKey()
                .map(k -> (long) k.identifier().toString().hashCode())
                .orElse(0L);
        // x goes into the high 32 bits and z into the low 32, masked so a negative z does not
        // sign-extend over x; for example, x=1 and z=-1 give 0x00000001FFFFFFFF before the
        // multiply.
        RandomSource random = RandomSource.create(seed
                ^ (((long) pos.x() << 32) ^ (pos.z() & 0xffffffffL)) * -7046029254386353131L
                ^ originalHash);
        return all.get(random.nextInt(all.size()));
    }

    /**
     * A missing SpawnData, entity or id compound yields no match rather than an exception.
     */
    private static boolean spawns(CompoundTag spawner, String entityId) {
        return spawner.getCompoundOrEmpty("SpawnData").getCompoundOrEmpty("entity")
                .getStringOr("id", "").equals(entityId);
    }

    /**
     * Keeps the spawner's other fields, replaces SpawnData with one holding only the blaze id, and
     * removes SpawnPotentials so its weighted list cannot bring magma cubes back.
     */
    private static CompoundTag blazeSpawner(CompoundTag original) {
        CompoundTag copy = original.copy();
        CompoundTag entity = new CompoundTag();
        entity.putString("id", BLAZE);
        CompoundTag spawnData = new CompoundTag();
        spawnData.put("entity", entity);
        copy.put("SpawnData", spawnData);
        copy.remove("SpawnPotentials");
        return copy;
    }
}
