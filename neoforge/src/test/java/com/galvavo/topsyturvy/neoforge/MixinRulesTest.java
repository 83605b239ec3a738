/*
 * Calls the mod's rule helpers directly, with the arguments their hooks pass, against the level
 * and server that NeoForgeWorldTest supplies. Each test first asserts the behaviour under the
 * starting Config, then flips one switch with set(...) and asserts the changed answer. Order
 * within a test therefore matters, because every assertion after a set sees the new value. Where a
 * rule needs other mobs, they are placed with NeoForgeGame.mob at fixed coordinates a few blocks
 * apart.
 */
package com.galvavo.topsyturvy.neoforge;

import static com.galvavo.topsyturvy.neoforge.NeoForgeGame.mob;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.EnderRules;
import com.galvavo.topsyturvy.FluidSwap;
import com.galvavo.topsyturvy.Inversions;
import com.galvavo.topsyturvy.RandomMobs;
import com.galvavo.topsyturvy.RandomProjectiles;
import com.galvavo.topsyturvy.RoleReversal;
import com.galvavo.topsyturvy.StructureRules;
import com.galvavo.topsyturvy.client.ClientEvents;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownLingeringPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

/** Rules that only a mixin reaches, called the way their mixin calls them. */
class MixinRulesTest extends NeoForgeWorldTest {
    @Test
    void endermenAndMonstersHoldBackTheirAttacks() {
        Mob enderman = mob(EntityTypes.ENDERMAN, level, 0, 64, 0);
        Mob endermite = mob(EntityTypes.ENDERMITE, level, 2, 64, 0);
        Mob warden = mob(EntityTypes.WARDEN, level, 4, 64, 0);
        var player = NeoForgeGame.player(level, 6, 64, 0);
        // Under the starting Config, an endermite scares an enderman but a warden does not, and
        // the warden does not spare the player.
        assertTrue(EnderRules.scaredOf(enderman, endermite));
        assertFalse(EnderRules.scaredOf(enderman, warden));
        assertFalse(RoleReversal.sparesPlayer(warden, player));
        // Turning animal hunting on makes the warden spare the player but not the enderman, so
        // sparing covers players only. Turning endermite hunting off removes the endermen's fear
        // of endermites.
        Config.ANIMALS_HUNT_MONSTERS_HELP.set(true);
        Config.ENDERMITES_HUNT_ENDERMEN.set(false);
        assertFalse(EnderRules.scaredOf(enderman, endermite));
        assertTrue(RoleReversal.sparesPlayer(warden, player));
        assertFalse(RoleReversal.sparesPlayer(warden, enderman));
    }

    @Test
    void goldCalmsPiglinsOnlyWhileTheyHeedIt() {
        // In its starting state, the ignore-gold switch makes the answer false even when the hook
        // passes true.
        assertFalse(Inversions.goldCalmsPiglins(true));
        Config.PIGLINS_IGNORE_GOLD.set(false);
        // With the switch off, the hook's flag passes straight through: true stays true and false
        // stays false.
        assertTrue(Inversions.goldCalmsPiglins(true));
        assertFalse(Inversions.goldCalmsPiglins(false));
    }

    @Test
    void witchesThrowRandomPotionsSplashOrLingering() {
        Mob witch = mob(EntityTypes.WITCH, level, 0, 64, 0);
        Set<String> kinds = new HashSet<>();
        int lingering = 0;
        // Forty throws give the random pick room to produce more than one potion kind and a mix of
        // splash and lingering, which the checks after the loop both require.
        for (int i = 0; i < 40; i++) {
            // Each throw is a fresh splash potion with the witch set as owner, which is the state
            // the replacement is asked about.
            AbstractThrownPotion thrown = EntityTypes.SPLASH_POTION.create(level, EntitySpawnReason.TRIGGERED);
            thrown.setOwner(witch);
            Entity potion = RandomProjectiles.replacement(level, thrown);
            assertInstanceOf(AbstractThrownPotion.class, potion);
            if (potion instanceof ThrownLingeringPotion) lingering++;
            // Records the registered name from the replacement's POTION_CONTENTS. orElseThrow
            // fails the test if a potion comes back without one.
            kinds.add(((AbstractThrownPotion) potion).getItem().get(net.minecraft.core.component.DataComponents.POTION_CONTENTS)
                    .potion().orElseThrow().getRegisteredName());
            // A rerolled potion is never rerolled again.
            assertNull(RandomProjectiles.replacement(level, potion));
        }
        assertTrue(kinds.size() > 1, kinds::toString);
        // Both bounds matter: 0 would mean lingering is never picked, and 40 would mean splash
        // never is.
        assertTrue(lingering > 0 && lingering < 40, "lingering " + lingering);
        Config.RANDOM_WITCH_POTIONS.set(false);
        AbstractThrownPotion thrown = EntityTypes.SPLASH_POTION.create(level, EntitySpawnReason.TRIGGERED);
        thrown.setOwner(witch);
        // With the switch off, the same witch-owned splash potion gets no replacement, and null
        // leaves the original throw in place.
        assertNull(RandomProjectiles.replacement(level, thrown));
    }

    @Test
    void raidsGoAnywhereInTheOverworldButVillages() {
        // The second argument marks a village. In the overworld a raid is allowed only outside a
        // village, and the Nether refuses raids either way.
        assertTrue(Inversions.raidAllowed(level, false));
        assertFalse(Inversions.raidAllowed(level, true));
        assertFalse(Inversions.raidAllowed(server.getLevel(Level.NETHER), false));
        Config.RAIDS_ANYWHERE_BUT_VILLAGES.set(false);
        // With the switch off, a village raid is allowed again.
        assertTrue(Inversions.raidAllowed(level, true));
    }

    @Test
    void naturalSpawnsAreReplacedAndCountAsWhatTheyReplaced() {
        // The zombie is created with the NATURAL reason and is not added to the level. snapTo
        // gives it a position that the replacement must copy.
        Mob zombie = EntityTypes.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
        zombie.snapTo(3, 64, 3, 0, 0);
        // RANDOM_MOB_SPAWNS starts off here, so no replacement is made.
        assertNull(RandomMobs.replacement(level, zombie));
        Config.RANDOM_MOB_SPAWNS.set(true);
        Mob replacement = RandomMobs.replacement(level, zombie);
        assertNotNull(replacement);
        assertEquals(zombie.position(), replacement.position());
        // countsAs names the category a spawn is charged to. The replacement counts as MONSTER,
        // the zombie's own category, even when CREATURE is passed in. A mob that is not a
        // replacement keeps the category it was given.
        assertSame(MobCategory.MONSTER, RandomMobs.countsAs(replacement, MobCategory.CREATURE));
        assertSame(MobCategory.CREATURE, RandomMobs.countsAs(zombie, MobCategory.CREATURE));
    }

    @Test
    void waterStaysInTheNetherAndIceMeltsEverywhere() {
        // For WATER_EVAPORATES the answer becomes false while water is allowed in the Nether.
        // Other attributes, such as FAST_LAVA, keep the value passed in.
        assertEquals(false, Inversions.waterEvaporates(EnvironmentAttributes.WATER_EVAPORATES, true));
        assertEquals(true, Inversions.waterEvaporates(EnvironmentAttributes.FAST_LAVA, true));
        ServerLevel nether = server.getLevel(Level.NETHER);
        BlockPos pos = new BlockPos(0, 100, 0);
        // Breaking ice in the Nether with an empty hand leaves water at that spot.
        Inversions.meltIce(nether, pos, ItemStack.EMPTY);
        assertTrue(nether.getBlockState(pos).is(Blocks.WATER));
        // Silk Touch keeps the ice from melting.
        BlockPos silkPos = pos.east();
        ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
        // This enchantment has no effects and carries only the PREVENTS_ICE_MELTING tag, so the
        // tag alone must stop the melt.
        Holder.Reference<Enchantment> silk = new Holder.Reference<>(
                ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace("silk_touch")), new Enchantment(Set.of()));
        silk.bindTags(List.of(EnchantmentTags.PREVENTS_ICE_MELTING));
        pick.enchant(silk, 1);
        Inversions.meltIce(nether, silkPos, pick);
        // The silk-touch spot ends up air rather than water.
        assertTrue(nether.getBlockState(silkPos).isAir());
        Config.WATER_IN_NETHER.set(false);
        // Once water is banned from the Nether again, the evaporate flag passes through unchanged.
        assertEquals(true, Inversions.waterEvaporates(EnvironmentAttributes.WATER_EVAPORATES, true));
    }

    @Test
    void waterHardensWhereItMeetsLava() {
        BlockPos lava = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(lava, Blocks.LAVA.defaultBlockState());
        // Only water flowing DOWN onto lava is handled. Water flowing sideways, or lava flowing
        // down, returns false and is left to the game.
        assertFalse(FluidSwap.waterOntoLava(level, lava, Direction.NORTH, Fluids.WATER.defaultFluidState()));
        assertFalse(FluidSwap.waterOntoLava(level, lava, Direction.DOWN, Fluids.LAVA.defaultFluidState()));
        assertTrue(FluidSwap.waterOntoLava(level, lava, Direction.DOWN, Fluids.WATER.defaultFluidState()));
        // The lava block underneath hardens into stone.
        assertTrue(level.getBlockState(lava).is(Blocks.STONE));
        // A water source beside lava becomes obsidian; lava itself never hardens.
        BlockPos water = new BlockPos(5, 64, 0);
        level.setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(water.east(), Blocks.LAVA.defaultBlockState());
        // interact has three outcomes: FALSE for the lava block, TRUE when it turns the water
        // source into obsidian, and null once the switch is off.
        assertEquals(Boolean.FALSE, FluidSwap.interact(level, water.east()));
        assertEquals(Boolean.TRUE, FluidSwap.interact(level, water));
        assertTrue(level.getBlockState(water).is(Blocks.OBSIDIAN));
        Config.SWAP_FLUID_INTERACTIONS.set(false);
        assertNull(FluidSwap.interact(level, water.east()));
    }

    @Test
    void structuresSwapVillagersGarrisonsAndSpawners() {
        // The two village centre templates differ only by the zombie segment in their path.
        SinglePoolElement plains = new SinglePoolElement(Identifier.withDefaultNamespace("village/plains/town_centers/fountain_01"));
        SinglePoolElement zombie = new SinglePoolElement(Identifier.withDefaultNamespace("village/plains/zombie/town_centers/fountain_01"));
        StructureTemplatePool pool = new StructureTemplatePool(List.<StructurePoolElement>of(plains, zombie));
        // villageCenter swaps a picked centre for its counterpart in the same pool, in both
        // directions. Seeding RandomSource with 1 keeps any random pick repeatable.
        assertSame(zombie, StructureRules.villageCenter(pool, plains, RandomSource.create(1)));
        assertSame(plains, StructureRules.villageCenter(pool, zombie, RandomSource.create(1)));

        CompoundTag villager = new CompoundTag();
        villager.putString("id", "minecraft:villager");
        // garrisonEntity turns villagers into zombie villagers only between pieceStart with a
        // village template and pieceEnd. The two calls must stay paired in this order, because
        // after pieceEnd villagers pass through unchanged.
        StructureRules.pieceStart(plains.getTemplateLocation());
        assertEquals("minecraft:zombie_villager", StructureRules.garrisonEntity(villager).getStringOr("id", ""));
        StructureRules.pieceEnd();
        assertEquals("minecraft:villager", StructureRules.garrisonEntity(villager).getStringOr("id", ""));
        CompoundTag piglin = new CompoundTag();
        piglin.putString("id", "minecraft:piglin");
        // A piglin becomes a blaze even with no piece started.
        assertEquals("minecraft:blaze", StructureRules.garrisonEntity(piglin).getStringOr("id", ""));

        // fortressSpawner swaps a blaze for a piglin and leaves other types alone. With the switch
        // off, the blaze stays.
        assertSame(EntityTypes.PIGLIN, StructureRules.fortressSpawner(EntityTypes.BLAZE));
        assertSame(EntityTypes.ZOMBIE, StructureRules.fortressSpawner(EntityTypes.ZOMBIE));
        Config.FORTRESS_PIGLIN_SPAWNERS.set(false);
        assertSame(EntityTypes.BLAZE, StructureRules.fortressSpawner(EntityTypes.BLAZE));
    }

    @Test
    void bastionSpawnersSpawnBlazes() {
        // Builds the SpawnData.entity.id nesting of spawner NBT that blazeSpawners reads.
        CompoundTag magma = new CompoundTag();
        CompoundTag spawnData = new CompoundTag();
        CompoundTag entity = new CompoundTag();
        entity.putString("id", "minecraft:magma_cube");
        spawnData.put("entity", entity);
        magma.put("SpawnData", spawnData);
        List<StructureTemplate.StructureBlockInfo> infos = List.of(
                new StructureTemplate.StructureBlockInfo(BlockPos.ZERO, Blocks.SPAWNER.defaultBlockState(), magma));
        List<StructureTemplate.StructureBlockInfo> swapped = StructureRules.blazeSpawners(infos);
        assertEquals("minecraft:blaze", swapped.getFirst().nbt().getCompoundOrEmpty("SpawnData")
                .getCompoundOrEmpty("entity").getStringOr("id", ""));
        // The input list's NBT still names the magma cube, so blazeSpawners returns changed
        // entries and leaves its input untouched.
        assertEquals("minecraft:magma_cube", infos.getFirst().nbt().getCompoundOrEmpty("SpawnData")
                .getCompoundOrEmpty("entity").getStringOr("id", ""));

    }

    @Test
    void lavaRainShowsAndSizzlesOnTheClient() {
        Identifier rain = Identifier.withDefaultNamespace("textures/environment/rain.png");
        // The vanilla rain texture moves into the mod's namespace, and the fire-extinguish sound
        // becomes lava extinguish.
        assertEquals("topsyturvy", ClientEvents.rainTexture(rain).getNamespace());
        assertSame(SoundEvents.LAVA_EXTINGUISH, ClientEvents.rainSound(SoundEvents.FIRE_EXTINGUISH));
        // This single switch governs both the texture and the sound. With it off, each call
        // returns its own argument.
        Config.LAVA_RAIN_TEXTURE.set(false);
        assertSame(rain, ClientEvents.rainTexture(rain));
        assertSame(SoundEvents.FIRE_EXTINGUISH, ClientEvents.rainSound(SoundEvents.FIRE_EXTINGUISH));
    }
}
