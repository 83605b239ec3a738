/*
 * Drives mixin handlers directly by reflection, then reads back the return value or the cancel
 * state each one left on its callback. Each test gets a new server on a temporary world folder,
 * with the plains biome registered in that server's overworld. After each test every Config
 * setting is put back to its default, so a test that switches a setting does not leak into the
 * next. Instance handlers are reached through an anonymous subclass of the mixin, and static
 * handlers through the mixin class itself.
 */
package com.galvavo.topsyturvy.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.Setting;
import com.galvavo.topsyturvy.StructureRules;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Rules written inside a mixin handler: each handler is called the way the injected game code calls
 * it, with real callback objects.
 */
class MixinHandlersTest {
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void world() {
        server = new MinecraftServer(world);
        level = server.overworld();
        // The game's data: the biome the stand-in overworld stands in.
        Registry.register(level.registryAccess().lookupOrThrow(Registries.BIOME), Biomes.PLAINS, new Biome(0.8f, true));
    }

    @AfterEach
    void defaults() {
        // Tests change settings with set, and resetting all of them after each test keeps the
        // order of tests from mattering.
        Config.all().forEach(MixinHandlersTest::reset);
    }

    /**
     * The type parameter ties the default value's type to the argument type of set, whatever
     * setting is passed in.
     */
    private static <T> void reset(Setting<T> setting) {
        setting.set(setting.defaultValue);
    }

    /** Calls the handler of a mixin: on an instance of it, or on its class for a static one. */
    private static Object call(Object mixin, String handler, Object... args) throws Exception {
        // An anonymous subclass such as new Torches() {} declares none of the handlers, so the
        // search goes to its superclass, the mixin itself; a Class argument is searched as it is.
        Class<?> type = mixin instanceof Class<?> c ? c : mixin.getClass().getSuperclass();
        // getDeclaredMethods includes private methods but not inherited ones, and the first method
        // with a matching name wins, so overloaded handlers are not told apart by their
        // parameters.
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                // Method.invoke takes a null receiver for a static handler; the arguments must
                // match the handler's parameters in count and order, or invoke throws.
                return method.invoke(mixin instanceof Class<?> ? null : mixin, args);
            }
        }
        // Reached only when no declared method has that name, so a renamed handler fails the test
        // here.
        throw new NoSuchMethodException(handler);
    }

    private static CallbackInfoReturnable<Boolean> returning(boolean vanilla) {
        // The callback is cancellable and starts with the vanilla answer as its return value; a
        // handler that sets a result replaces it, and one that does nothing leaves it for
        // getReturnValueZ to read.
        return new CallbackInfoReturnable<>("test", true, vanilla);
    }

    @Test
    void respawnAnchorsTorchesAndLevelsFlip() throws Exception {
        CallbackInfoReturnable<Boolean> anchor = returning(true);
        // The static anchor handler turns a vanilla true into false; the torch handler below turns
        // false into true.
        call(RespawnAnchorBlockMixin.class, "topsyturvy$invertAnchor", level, BlockPos.ZERO, anchor);
        assertFalse(anchor.getReturnValueZ());

        CallbackInfoReturnable<Boolean> torch = returning(false);
        call(new MoreInversionMixins.Torches() {}, "topsyturvy$invertTorch", level, BlockPos.ZERO, Blocks.REDSTONE_TORCH.defaultBlockState(), torch);
        assertTrue(torch.getReturnValueZ());

        // With the enchanting setting on, a requirement of 3 comes back as Integer.MAX_VALUE; with
        // the setting off, 3 passes through unchanged.
        assertEquals(Integer.MAX_VALUE, call(new MoreInversionMixins.EnchantingTable() {}, "topsyturvy$noLevelsNeeded", 3));
        Config.ENCHANTING_GIVES_LEVELS.set(false);
        assertEquals(3, call(new MoreInversionMixins.EnchantingTable() {}, "topsyturvy$noLevelsNeeded", 3));
    }

    @Test
    void waterBurnsAndLavaSoothes() throws Exception {
        Mob zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.COMMAND);
        List<InsideBlockEffectType> applied = new ArrayList<>();
        // Records each applied effect type in order; effects given to runAfter are dropped, so
        // only direct applications are checked.
        InsideBlockEffectApplier effects = new InsideBlockEffectApplier() {
            @Override public void apply(InsideBlockEffectType type) { applied.add(type); }
            @Override public void runAfter(InsideBlockEffectType type, java.util.function.Consumer<net.minecraft.world.entity.Entity> effect) { }
        };
        CallbackInfo water = new CallbackInfo("entityInside", true);
        call(new WaterFluidMixin() {}, "topsyturvy$burn", level, BlockPos.ZERO, zombie, effects, water);
        // Water must both cancel the vanilla entityInside and apply the lava-ignite effect itself.
        assertTrue(water.isCancelled() && applied.contains(InsideBlockEffectType.LAVA_IGNITE));
        applied.clear();
        CallbackInfo lava = new CallbackInfo("entityInside", true);
        call(new LavaFluidMixin() {}, "topsyturvy$soothe", level, BlockPos.ZERO, zombie, effects, lava);
        assertTrue(lava.isCancelled());
        // Comparing whole lists proves that lava applies only the extinguish effect, and only
        // once.
        assertEquals(List.of(InsideBlockEffectType.EXTINGUISH), applied);
        // A cod in burning water is spared: it breathes air and lives in water anyway.
        applied.clear();
        call(new WaterFluidMixin() {}, "topsyturvy$burn", level, BlockPos.ZERO,
                EntityTypes.COD.create(level, EntitySpawnReason.COMMAND), effects, new CallbackInfo("entityInside", true));
        assertTrue(applied.isEmpty());
    }

    @Test
    void waterFlowsLikeLavaAndLavaLikeWater() throws Exception {
        // A vanilla water delay of 5 becomes 30 in the overworld but 10 in the nether, so the
        // handler depends on the level; the lava slope distance goes from 2 to 4.
        CallbackInfoReturnable<Integer> waterDelay = new CallbackInfoReturnable<>("getTickDelay", true, 5);
        call(new WaterFluidMixin() {}, "topsyturvy$tickDelay", level, waterDelay);
        assertEquals(30, waterDelay.getReturnValueI());
        CallbackInfoReturnable<Integer> netherDelay = new CallbackInfoReturnable<>("getTickDelay", true, 5);
        call(new WaterFluidMixin() {}, "topsyturvy$tickDelay", server.getLevel(Level.NETHER), netherDelay);
        assertEquals(10, netherDelay.getReturnValueI());
        CallbackInfoReturnable<Integer> lavaSlope = new CallbackInfoReturnable<>("getSlopeFindDistance", true, 2);
        call(new LavaFluidMixin() {}, "topsyturvy$slope", level, lavaSlope);
        assertEquals(4, lavaSlope.getReturnValueI());
    }

    @Test
    void lavaHydratesFarmlandAndMonstersNeedLightToSpawn() throws Exception {
        BlockPos farmland = new BlockPos(0, 64, 0);
        // With no lava near, the farmland stays dry; lava placed three blocks east makes the
        // handler report it hydrated.
        CallbackInfoReturnable<Boolean> dry = returning(false);
        call(LavaRainMixins.Farmland.class, "topsyturvy$lavaHydrates", level, farmland, dry);
        assertFalse(dry.getReturnValueZ());
        level.setBlockAndUpdate(farmland.east(3), Blocks.LAVA.defaultBlockState());
        CallbackInfoReturnable<Boolean> wet = returning(false);
        call(LavaRainMixins.Farmland.class, "topsyturvy$lavaHydrates", level, farmland, wet);
        assertTrue(wet.getReturnValueZ());

        // Under a roof, lit by a torch (14, one less per block): light 8 lets a monster spawn, 7 does not.
        level.setBlockAndUpdate(new BlockPos(20, 80, 0), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(20, 58, 0), Blocks.TORCH.defaultBlockState());
        CallbackInfoReturnable<Boolean> lit = returning(false);
        // Position 64 is six blocks above the torch at 58, so 14 minus 6 gives 8 and spawning is
        // allowed; 65 is seven blocks up, giving 7, and the vanilla true is turned to false.
        call(MonsterMixin.class, "topsyturvy$brightEnough", level, new BlockPos(20, 64, 0), RandomSource.create(1), lit);
        assertTrue(lit.getReturnValueZ());
        CallbackInfoReturnable<Boolean> dim = returning(true);
        call(MonsterMixin.class, "topsyturvy$brightEnough", level, new BlockPos(20, 65, 0), RandomSource.create(1), dim);
        assertFalse(dim.getReturnValueZ());
        CallbackInfoReturnable<Boolean> nether = returning(true);
        // In the nether, with no torch nearby, the vanilla true is left as it is.
        call(MonsterMixin.class, "topsyturvy$brightEnough", server.getLevel(Level.NETHER), farmland, RandomSource.create(1), nether);
        assertTrue(nether.getReturnValueZ());
    }

    @Test
    void rottenFleshFeedsLikeSteakAndCowsGiveLava() throws Exception {
        List<Object> eaten = new ArrayList<>();
        // Replaces the wrapped eat call and records its second argument, the food properties the
        // handler passes on.
        Operation<Void> eat = args -> {
            eaten.add(args[1]);
            return null;
        };
        FoodProperties flesh = new FoodProperties(4, 0.1f, false);
        call(new MoreInversionMixins.Food() {}, "topsyturvy$fleshFeast", null, flesh, eat, new ItemStack(Items.ROTTEN_FLESH));
        call(new MoreInversionMixins.Food() {}, "topsyturvy$fleshFeast", null, flesh, eat, new ItemStack(Items.BREAD));
        // Rotten flesh is eaten with cooked beef's properties, while bread keeps the properties it
        // was given.
        assertEquals(List.of(Foods.COOKED_BEEF, flesh), eaten);
        CallbackInfoReturnable<Boolean> hunger = returning(true);
        call(new MoreInversionMixins.NoFleshHunger() {}, "topsyturvy$noHunger", level, new ItemStack(Items.ROTTEN_FLESH), null, hunger);
        // The noHunger handler turns the vanilla true for rotten flesh into false.
        assertFalse(hunger.getReturnValueZ());

        ItemStack milk = new ItemStack(Items.MILK_BUCKET);
        // A milk bucket comes back as a lava bucket while LAVA_COWS is on, and equal to the milk
        // stack when the setting is off.
        assertTrue(((ItemStack) call(new MoreInversionMixins.Cows() {}, "topsyturvy$lavaBucket", milk)).is(Items.LAVA_BUCKET));
        Config.LAVA_COWS.set(false);
        assertEquals(milk, call(new MoreInversionMixins.Cows() {}, "topsyturvy$lavaBucket", milk));
    }

    @Test
    @SuppressWarnings("unchecked")
    void boatsTakeLavaForWater() throws Exception {
        // Performs the tag check itself, so the handler's result can be compared with what the
        // game would answer.
        Operation<Boolean> vanilla = args -> ((FluidState) args[0]).is((TagKey<Fluid>) args[1]);
        // Lava passes a water-tag check while BOATS_ON_LAVA is on; an empty fluid still fails, and
        // with the setting off lava fails as well.
        assertTrue((Boolean) call(new OverworldMixins.Boats() {}, "topsyturvy$lavaIsWater",
                Fluids.LAVA.defaultFluidState(), FluidTags.WATER, vanilla));
        assertFalse((Boolean) call(new OverworldMixins.Boats() {}, "topsyturvy$lavaIsWater",
                Fluids.EMPTY.defaultFluidState(), FluidTags.WATER, vanilla));
        Config.BOATS_ON_LAVA.set(false);
        assertFalse((Boolean) call(new OverworldMixins.Boats() {}, "topsyturvy$lavaIsWater",
                Fluids.LAVA.defaultFluidState(), FluidTags.WATER, vanilla));
    }

    @Test
    void villagersFearGolemsAndEndermenLikeWater() throws Exception {
        Mob villager = EntityTypes.VILLAGER.create(level, EntitySpawnReason.COMMAND);
        Mob golem = EntityTypes.IRON_GOLEM.create(level, EntitySpawnReason.COMMAND);
        // Moves the golem to x 7, so the distance handler has a gap to judge.
        golem.snapTo(7, 0, 0, 0, 0);
        CallbackInfoReturnable<Boolean> hostile = returning(false);
        // An iron golem counts as hostile, and at this position the distance handler answers true.
        call(new MoreInversionMixins.GolemFear() {}, "topsyturvy$golemsAreScary", golem, hostile);
        assertTrue(hostile.getReturnValueZ());
        CallbackInfoReturnable<Boolean> close = returning(false);
        call(new MoreInversionMixins.GolemFear() {}, "topsyturvy$golemDistance", villager, golem, close);
        assertTrue(close.getReturnValueZ());

        CallbackInfoReturnable<Boolean> hurts = returning(true);
        // The enderman handler turns the vanilla true into false.
        call(new EndermanMixin() {}, "topsyturvy$likesWater", hurts);
        assertFalse(hurts.getReturnValueZ());
    }

    @Test
    void chunksGetRandomStructuresCheckedOnTheOriginalsBiomes() throws Exception {
        Registry<Structure> structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        List<HolderSet<Biome>> biomes = new ArrayList<>();
        // Each structure gets its own biome set, kept in biomes in the same order, so index 0
        // belongs to the village and index 2 to the bastion.
        for (String id : List.of("village_plains", "fortress", "bastion_remnant")) {
            biomes.add(new HolderSet<>() {});
            Registry.register(structures, ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(id)), new Structure(biomes.getLast()));
        }
        Holder<Structure> village = structures.getOrThrow(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("village_plains")));
        // Before RANDOM_STRUCTURES is set, the village holder comes back unchanged.
        assertSame(village, StructureRules.randomStructure(village, level.registryAccess(), 42, new ChunkPos(3, -7)));
        // The game checks the chunk's biome against the biomes of the structure it was handed.
        Operation<HolderSet<Biome>> vanilla = args -> ((Structure) args[0]).biomes();
        Structure bastion = structures.getOrThrow(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("bastion_remnant"))).value();
        StructureSet.StructureSelectionEntry entry = new StructureSet.StructureSelectionEntry(village);
        // The handler is handed the bastion while the selection entry holds the village; with
        // random structures not yet on, it returns the bastion's own biomes, as the vanilla
        // operation would.
        assertSame(biomes.get(2), call(new WorldRuleMixins.Chosen() {}, "topsyturvy$originalBiomes", bastion, vanilla, entry));
        Config.RANDOM_STRUCTURES.set(true);
        Set<Holder<Structure>> picked = new HashSet<>();
        // The same seed and chunk must give the same pick, and twenty chunks along x must give
        // more than one distinct structure.
        for (int x = 0; x < 20; x++) {
            Holder<Structure> pick = StructureRules.randomStructure(village, level.registryAccess(), 42, new ChunkPos(x, -7));
            assertSame(pick, StructureRules.randomStructure(village, level.registryAccess(), 42, new ChunkPos(x, -7)));
            picked.add(pick);
        }
        assertTrue(picked.size() > 1);
        // With random structures on, the biome check uses the village's biomes from the selection
        // entry, not those of the bastion it was handed.
        assertSame(biomes.get(0), call(new WorldRuleMixins.Chosen() {}, "topsyturvy$originalBiomes", bastion, vanilla, entry));
    }
}
