/*
 * Hooks Minecraft world rules and passes each value or decision to the mod's Inversions, FluidSwap
 * and StructureRules helpers, which decide what changes. Water evaporation, ice melting and water
 * spreading onto lava are edited as the game runs, and the rest act during world generation.
 * SinglePoolElement.place is bracketed by pieceStart and pieceEnd, so the entity and spawner hooks
 * in StructureTemplate, which run inside that placement, can consult the template being placed. In
 * ChunkGenerator.tryGenerateStructure the structure chosen for a chunk may be replaced, while the
 * biome check still uses the structure the set itself chose when RANDOM_STRUCTURES is on.
 */
package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.FluidSwap;
import com.galvavo.topsyturvy.Inversions;
import com.galvavo.topsyturvy.StructureRules;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.IceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes for world rules: water in the Nether, ice, water falling onto lava, and the structure
 * rules during world generation.
 */
final class WorldRuleMixins {

    /**
     * Never instantiated; it only holds the nested mixin classes.
     */
    private WorldRuleMixins() {}

    /** Buckets, ice and sponges ask whether water evaporates here. */
    @Mixin(EnvironmentAttributeSystem.class)
    abstract static class Evaporation {
        /**
         * Runs after vanilla has computed the positional value, so the helper sees the real
         * result, and it is handed the attribute because this hook fires for every attribute
         * looked up.
         */
        @Inject(method = "getValue(Lnet/minecraft/world/attribute/EnvironmentAttribute;Lnet/minecraft/world/phys/Vec3;)Ljava/lang/Object;",
                at = @At("RETURN"), cancellable = true)
        private void topsyturvy$water(EnvironmentAttribute<?> attribute, Vec3 pos,
                CallbackInfoReturnable<Object> cir) {
            // The return value is set on every call, even when unchanged, and setReturnValue needs
            // cancellable = true or Mixin throws.
            cir.setReturnValue(Inversions.waterEvaporates(attribute, cir.getReturnValue()));
        }

        /**
         * The position-free lookup is hooked too, so both ways of reading an attribute pass
         * through the same rule.
         */
        @Inject(method = "getDimensionValue", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$dimensionWater(EnvironmentAttribute<?> attribute, CallbackInfoReturnable<Object> cir) {
            cir.setReturnValue(Inversions.waterEvaporates(attribute, cir.getReturnValue()));
        }
    }

    /** Broken ice leaves water, also where vanilla lets it vanish. */
    @Mixin(IceBlock.class)
    abstract static class Ice {
        /**
         * At RETURN vanilla has already finished breaking the ice, so meltIce acts after the
         * game's own handling of the block.
         */
        @Inject(method = "playerDestroy", at = @At("RETURN"))
        private void topsyturvy$melt(Level level, Player player, BlockPos pos, BlockState state,
                BlockEntity blockEntity, ItemStack tool, CallbackInfo ci) {
            Inversions.meltIce(level, pos, tool);
        }
    }

    /** Water flowing down into lava makes stone. */
    @Mixin(FlowingFluid.class)
    abstract static class WaterOntoLava {
        /**
         * HEAD and cancellable: when FluidSwap reports that it handled the spread, cancelling
         * keeps vanilla's own spreadTo from also running at that position.
         */
        @Inject(method = "spreadTo", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$stone(LevelAccessor level, BlockPos pos, BlockState state, Direction direction,
                FluidState fluid, CallbackInfo ci) {
            if (FluidSwap.waterOntoLava(level, pos, direction, fluid)) ci.cancel();
        }
    }

    /** The village start piece. */
    @Mixin(JigsawPlacement.class)
    abstract static class VillageStart {
        /**
         * The vanilla pick still runs first through original.call and draws from the same
         * RandomSource, and villageCenter then receives that pick together with the random to use
         * for any further draws.
         */
        @WrapOperation(method = "addPieces",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/pools/StructureTemplatePool;getRandomTemplate(Lnet/minecraft/util/RandomSource;)Lnet/minecraft/world/level/levelgen/structure/pools/StructurePoolElement;"))
        private static StructurePoolElement topsyturvy$center(StructureTemplatePool pool, RandomSource random,
                Operation<StructurePoolElement> original) {
            return StructureRules.villageCenter(pool, original.call(pool, random), random);
        }
    }

    /** The template a piece places, known to the entity rules while it is placed. */
    @Mixin(SinglePoolElement.class)
    abstract static class Pieces {
        @Inject(method = "place", at = @At("HEAD"))
        private void topsyturvy$start(CallbackInfoReturnable<Boolean> cir) {
            // The cast through Object is needed because the mixin class is not a SinglePoolElement
            // at compile time, though at run time this is one.
            StructureRules.pieceStart(((SinglePoolElement) (Object) this).getTemplateLocation());
        }

        /**
         * Mixin RETURN injections run only at normal returns, so if place throws, pieceEnd is not
         * called and the template set at HEAD stays in effect.
         */
        @Inject(method = "place", at = @At("RETURN"))
        private void topsyturvy$end(CallbackInfoReturnable<Boolean> cir) {
            StructureRules.pieceEnd();
        }
    }

    /** A template's entities and spawners. */
    @Mixin(StructureTemplate.class)
    abstract static class Templates {
        /**
         * Index 1 is the CompoundTag argument, so each entity's saved data in the template passes
         * through garrisonEntity before the entity is created from it.
         */
        @ModifyArg(method = "placeEntities",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/templatesystem/StructureTemplate;createEntityIgnoreException(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/nbt/CompoundTag;)Ljava/util/Optional;"),
                index = 1)
        private CompoundTag topsyturvy$garrison(CompoundTag entity) {
            return StructureRules.garrisonEntity(entity);
        }

        /**
         * The whole block list of the palette being placed is passed through blazeSpawners, and
         * placeInWorld then places whatever list comes back.
         */
        @ModifyExpressionValue(method = "placeInWorld",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/templatesystem/StructureTemplate$Palette;blocks()Ljava/util/List;"))
        private List<StructureTemplate.StructureBlockInfo> topsyturvy$spawners(List<StructureTemplate.StructureBlockInfo> infos) {
            return StructureRules.blazeSpawners(infos);
        }
    }

    /** A new fortress's spawner. */
    @Mixin(targets = "net.minecraft.world.level.levelgen.structure.structures.NetherFortressPieces$MonsterThrone")
    abstract static class FortressSpawner {
        /**
         * Index 0 is the EntityType given to the throne's spawner, so only this spawner's mob type
         * changes and the RandomSource argument is left alone.
         */
        @ModifyArg(method = "postProcess",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/block/entity/SpawnerBlockEntity;setEntityId(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/util/RandomSource;)V"),
                index = 0)
        private EntityType<?> topsyturvy$piglins(EntityType<?> type) {
            return StructureRules.fortressSpawner(type);
        }
    }

    /** The structure a chunk gets. */
    @Mixin(ChunkGenerator.class)
    abstract static class Chosen {
        @WrapOperation(method = "tryGenerateStructure",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/StructureSet$StructureSelectionEntry;structure()Lnet/minecraft/core/Holder;"))
        private Holder<Structure> topsyturvy$random(StructureSet.StructureSelectionEntry entry,
                Operation<Holder<Structure>> original, @Local(argsOnly = true) RegistryAccess registries,
                @Local(argsOnly = true) long seed, @Local(argsOnly = true) ChunkPos pos) {
            // The set's entry is still resolved first, and randomStructure gets it with the
            // registries, the world seed and the chunk position to decide what the chunk actually
            // receives.
            return StructureRules.randomStructure(original.call(entry), registries, seed, pos);
        }

        /** The chunk's biome is checked against the structure the set would have placed. */
        @WrapOperation(method = "tryGenerateStructure",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/level/levelgen/structure/Structure;biomes()Lnet/minecraft/core/HolderSet;"))
        private HolderSet<Biome> topsyturvy$originalBiomes(Structure picked, Operation<HolderSet<Biome>> original,
                @Local(argsOnly = true) StructureSet.StructureSelectionEntry entry) {
            // The handler calls entry.structure() itself rather than from tryGenerateStructure's
            // code, so the wrapper above does not touch it and it yields the set's own structure,
            // whose biomes then decide whether generation may go ahead.
            return original.call(Config.on(Config.RANDOM_STRUCTURES) ? entry.structure().value() : picked);
        }
    }
}
