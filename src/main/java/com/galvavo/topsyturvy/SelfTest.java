/*
 * Runs one game test that exercises many changed gameplay rules and reports each one as a named
 * check. start() runs the checks that need no ticking at once and builds scenes. It then schedules
 * setup and check callbacks on the helper at fixed tick delays. A final poll waits for mobs and
 * the three TimedSpots flags, runs the last checks and calls finish(), which passes only when
 * failures is empty. Each check runs through check(), where expect() throws Failed on a false
 * condition. at() turns test-relative offsets into absolute positions with forced chunks, and
 * spawn() and player() put persistent mobs and vulnerable fake players there.
 */
package com.galvavo.topsyturvy;

import com.mojang.datafixers.util.Either;
import com.galvavo.topsyturvy.platform.Services;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownLingeringPotion;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownSplashPotion;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.AbstractBedBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Holds the state of one run: the helper, both levels, the server, the pass count and the failure
 * messages. run() builds a fresh instance every time, so the counters start at zero for each test
 * run.
 */
public final class SelfTest {
    public static final String ID = "selftest";
    /**
     * The last scheduled work can begin as late as tick 440 + 2000 = 2440, plus one 5-tick poll
     * step, which stays below this value.
     */
    public static final int MAX_TICKS = 3000;

    private final GameTestHelper helper;
    private final ServerLevel overworld;
    private final ServerLevel nether;
    private final MinecraftServer server;
    /**
     * Each entry is "checkName: detail". finish() joins the entries with "; " to form the test's
     * failure message.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Counts only check bodies that returned normally. A skipped check adds to neither this count
     * nor failures.
     */
    private int passes;

    /**
     * These are absolute nether coordinates, not offsets from the test origin. start() forces the
     * chunks within 9 chunks of each centre at tick 150 and places the structures by command at
     * tick 300. netherSpawns later scans the same area.
     */
    private static final BlockPos FORTRESS = new BlockPos(2000, 70, 0);
    private static final BlockPos BASTION = new BlockPos(3000, 70, 0);

    /**
     * Both are set in start() before any callback runs. placeTemplates places the templates here
     * at tick 20, and checkTemplates reads them back at tick 40.
     */
    private BlockPos piglinPos;
    private BlockPos basinPos;

    /**
     * Builds a new instance and schedules everything, then returns at once. The test ends only
     * when finish() calls succeed or fail on the helper.
     */
    public static void run(GameTestHelper helper) {
        new SelfTest(helper).start();
    }

    private SelfTest(GameTestHelper helper) {
        this.helper = helper;
        this.overworld = helper.getLevel();
        this.server = overworld.getServer();
        this.nether = server.getLevel(Level.NETHER);
    }

    private void start() {
        server.setDifficulty(Difficulty.NORMAL, true);
        // at() on the nether keeps y between 40 and 120 and forces the nearby chunks. Going two
        // blocks up leaves space above the ground for the templates.
        piglinPos = at(nether, 0, 240).above(2);
        basinPos = at(nether, 40, 240).above(2);
        // At tick 150, forces a 19×19 chunk square around each nether centre. FORTRESS.getX() >> 4
        // is 2000 >> 4 = 125, so the fortress chunks run from 116 to 134 in x and from -9 to 9 in
        // z. This must happen before the placement commands at tick 300 and before the spawner
        // scan in netherSpawns.
        helper.runAfterDelay(150L, () -> {
            for (BlockPos centre : List.of(FORTRESS, BASTION)) {
                for (int cx = -9; cx <= 9; cx++) {
                    for (int cz = -9; cz <= 9; cz++) {
                        nether.setChunkForced((centre.getX() >> 4) + cx, (centre.getZ() >> 4) + cz, true);
                    }
                }
            }
        });
        // Noon and clear weather are the starting state for the daylight checks at tick 40. A
        // tick-40 callback later switches to midnight and rain for the checks at ticks 60 and 140.
        command(overworld, "time set noon");
        command(overworld, "weather clear");

        // --- Immediate checks that do not need ticking ---
        check("respawn_anchor", () -> expect(
            RespawnAnchorBlock.canSetSpawn(overworld, BlockPos.ZERO) && !RespawnAnchorBlock.canSetSpawn(nether, BlockPos.ZERO),
            "overworld=" + RespawnAnchorBlock.canSetSpawn(overworld, BlockPos.ZERO)
                + " nether=" + RespawnAnchorBlock.canSetSpawn(nether, BlockPos.ZERO)));
        // Each immediate check builds its own scene at a different at() offset, so the scenes do
        // not overlap. They run one after another inside this same tick.
        check("bed_overworld_explodes", this::bedOverworld);
        check("bed_nether_safe", this::bedNether);
        check("mining", this::mining);
        check("blaze_enderman_drops", this::mobDrops);
        check("sand_gravel_drops", this::sandAndGravel);
        check("crop_drops", this::crops);
        check("glass_recipes", this::recipes);
        check("piglins_ignore_gold", this::piglins);
        // Requires exact tick delays: water 30 and lava 5 in the overworld, and water 10 in the
        // nether. The detail string prints all three, so a mismatch shows which value differs.
        check("fluid_flow_numbers", () -> expect(
            Fluids.WATER.getTickDelay(overworld) == 30 && Fluids.LAVA.getTickDelay(overworld) == 5 && Fluids.WATER.getTickDelay(nether) == 10,
            "water=" + Fluids.WATER.getTickDelay(overworld) + " lava=" + Fluids.LAVA.getTickDelay(overworld)
                + " water(nether)=" + Fluids.WATER.getTickDelay(nether)));
        check("fluid_interactions_instant", this::fluidInteractions);
        // Neither a water source nor flowing water of amount 3 may report that it ticks randomly.
        check("water_starts_no_fires", () -> expect(
            !Fluids.WATER.defaultFluidState().isRandomlyTicking()
                && !Fluids.FLOWING_WATER.getFlowing(3, false).isRandomlyTicking(),
            "water has a random (fire) tick"));
        check("water_bucket_in_nether", this::netherBucket);
        check("ice_leaves_water_in_nether", this::netherIce);
        check("lava_hydrates_farmland", this::farmland);
        // Runs the second batch of immediate checks. villagesInWorld, called inside it, also
        // schedules its own callbacks at ticks 20, 200 and 230.
        moreImmediateChecks();

        // --- Things that happen over time ---
        TimedSpots spots = new TimedSpots();
        // TimedSpots resolved its positions when it was built just above, and at() forced their
        // chunks then. timedSetup builds the scenes at tick 20, and timedChecks reads the results
        // at tick 100, 80 ticks later.
        helper.runAfterDelay(20L, () -> timedSetup(spots));
        helper.runAfterDelay(100L, () -> timedChecks(spots));
        // Load the chunks the later overworld checks use.
        at(overworld, 72, 60);
        // Each call is made only for at()'s side effect of forcing a 3×3 chunk square, so the
        // tick-40 checks find their chunks loaded. The offsets 72, 84 and 96 are the ones used by
        // the three enderman checks.
        at(overworld, 84, 60);
        at(overworld, 96, 60);
        // Covers offsets 108, 120, 132, 144, 156, 168 and 180. These are the spots of the later
        // tick-40 checks and of overworldSetup.
        for (int dx = 108; dx <= 180; dx += 12) {
            at(overworld, dx, 60);
        }
        // At tick 40, these checks call rule code directly on freshly spawned mobs. overworldSetup
        // then builds scenes that overworldCheck reads at tick 120.
        helper.runAfterDelay(40L, () -> {
            check("endermen_love_water", this::endermenLoveWater);
            check("endermites_hunt_endermen", this::endermitesHuntEndermen);
            check("endermen_carry_mobs", this::endermenCarryMobs);
            check("long_nights", this::longNights);
            check("phantoms_hunt_sleepers", this::phantomsHuntSleepers);
            check("villagers_work_at_night", this::villagersWorkAtNight);
            check("crops_grow_in_dark", this::cropsGrowInDark);
            check("mushrooms_like_daylight", this::mushroomsLikeDaylight);
            check("shears_regrow_wool", this::shearsRegrowWool);
            check("cats_fear_creepers", this::catsFearCreepers);
            overworldSetup();
        });
        helper.runAfterDelay(120L, this::overworldCheck);

        // Puts a pig in the single liquid layer of a 1-deep water pool. water_burns at tick 40
        // expects it to be burning, hurt or dead.
        BlockPos waterPig = pool(at(overworld, 60, 0), Blocks.WATER, 1);
        // Puts a pig in a 1-deep lava pool and sets it on fire for 10 seconds. lava_soothes at
        // tick 40 expects it alive, not burning and within 1 HP of full health.
        BlockPos lavaPig = pool(at(overworld, 70, 0), Blocks.LAVA, 1);
        LivingEntity wetPig = spawn(EntityTypes.PIG, waterPig);
        LivingEntity lavaBathPig = spawn(EntityTypes.PIG, lavaPig);
        lavaBathPig.igniteForSeconds(10.0F);
        // Places lava on the surface with a water source three blocks above it.
        // water_onto_lava_makes_stone at tick 140 expects stone where the lava was.
        BlockPos fallPos = at(overworld, 80, 0);
        overworld.setBlockAndUpdate(fallPos, Blocks.LAVA.defaultBlockState());
        overworld.setBlockAndUpdate(fallPos.above(3), Blocks.WATER.defaultBlockState());
        // golemPool is the top layer of a 6-deep pool, so below(5) is the bottom liquid layer.
        // iron_golem_swims at tick 140 needs the golem more than 2 blocks above golemStartY.
        BlockPos golemPool = pool(at(overworld, 90, 0), Blocks.WATER, 6);
        LivingEntity golem = spawn(EntityTypes.IRON_GOLEM, golemPool.below(5));
        double golemStartY = golem.getY();
        // One cod lies on dry ground and the other in the bottom layer of a 3-deep pool, since
        // below(2) of the top layer is the bottom. The final poll waits for each to tick 420
        // times, or for the wet cod to die.
        LivingEntity landCod = spawn(EntityTypes.COD, at(overworld, 100, 0));
        LivingEntity wetCod = spawn(EntityTypes.COD, pool(at(overworld, 110, 0), Blocks.WATER, 3).below(2));
        // The result is the lowest air block of a closed 3×3×3 stone room. The light checks
        // compare this spot with open ground at offset 150.
        BlockPos box = darkBox(at(overworld, 120, 0));
        // lavaRain uses this same spot at tick 140, and scalding_snowy_water uses it as the plains
        // spot that must not scald.
        BlockPos rainSpot = at(overworld, 0, 260);
        // At tick 20, paints a 9×13×9 region around rainSpot as plains: x and z run ±4, and y runs
        // from -4 to +8.
        helper.runAfterDelay(20L, () -> command(overworld,
            "fillbiome " + (rainSpot.getX() - 4) + " " + (rainSpot.getY() - 4) + " " + (rainSpot.getZ() - 4) + " "
                + (rainSpot.getX() + 4) + " " + (rainSpot.getY() + 8) + " " + (rainSpot.getZ() + 4)
                + " minecraft:plains"));
        // This zombie is spawned at noon, and zombie_day_no_burn at tick 40 expects it not to be
        // burning. It is discarded at tick 60 and replaced by the night zombie.
        LivingEntity dayZombie = spawn(EntityTypes.ZOMBIE, at(overworld, 140, 0));
        BlockPos nightZombieSpot = at(overworld, 160, 0);
        // A one-element array lets a lambda store a value that later callbacks read, since a
        // captured local must be effectively final.
        Raid[] raid = new Raid[1];
        // badOmen runs now, and its raid is read at tick 140 by raid_keeps_going_outside_village.
        // If badOmen throws, raid[0] stays null and that later check fails with "no raid".
        check("bad_omen_raid_outside_village", () -> raid[0] = badOmen(at(overworld, 200, 0)));

        // At tick 20, runs the witch check and places the nether templates. checkTemplates reads
        // the templates back at tick 40.
        helper.runAfterDelay(20L, () -> {
            check("witch_random_potions", this::witch);
            check("place_templates", this::placeTemplates);
        });

        // Runs at tick 300, after the nether chunks were forced at tick 150. netherSpawns inspects
        // the placed structures from the final poll, which starts at tick 440 or later.
        helper.runAfterDelay(300L, () -> {
            netherCommand("place structure minecraft:fortress " + FORTRESS.getX() + " " + FORTRESS.getY() + " " + FORTRESS.getZ());
            netherCommand("place structure minecraft:bastion_remnant " + BASTION.getX() + " " + BASTION.getY() + " " + BASTION.getZ());
        });
        // At tick 40, reads the scenes built in start(). It then places a torch, sets midnight and
        // starts rain for the checks at ticks 60 and 140.
        helper.runAfterDelay(40L, () -> {
            check("structure_templates", this::checkTemplates);
            // Passes when the pig in water is on fire, has lost health, or has died.
            check("water_burns", () -> expect(
                wetPig.isOnFire() || wetPig.getHealth() < wetPig.getMaxHealth() || !wetPig.isAlive(),
                "fire=" + wetPig.getRemainingFireTicks() + " hp=" + wetPig.getHealth()));
            check("lava_soothes", () -> expect(
                lavaBathPig.isAlive() && !lavaBathPig.isOnFire() && lavaBathPig.getHealth() >= lavaBathPig.getMaxHealth() - 1.0F,
                "fire=" + lavaBathPig.getRemainingFireTicks() + " hp=" + lavaBathPig.getHealth()));
            check("zombie_day_no_burn", () -> expect(
                !dayZombie.isOnFire(), "fire=" + dayZombie.getRemainingFireTicks()));
            check("spawn_in_light", () -> {
                // A fixed-seed RandomSource makes the result repeatable. The check expects open
                // ground at noon to count as dark enough for spawning and the closed room not to.
                boolean surfaceNoon = Monster.isDarkEnoughToSpawn(overworld, at(overworld, 150, 0), RandomSource.create(1));
                boolean darkBox = Monster.isDarkEnoughToSpawn(overworld, box, RandomSource.create(1));
                expect(surfaceNoon && !darkBox,
                    "surfaceNoon=" + surfaceNoon + " darkBox=" + darkBox);
            });
            // For each listed monster, the full natural-spawn test must allow the open noon
            // surface and refuse the dark room. Every other pair of results is collected and
            // reported.
            check("monster_kinds_spawn_in_daylight", () -> {
                BlockPos surface = at(overworld, 150, 0);
                List<String> refused = new ArrayList<>();
                for (var type : List.of(EntityTypes.ZOMBIE, EntityTypes.SKELETON, EntityTypes.CREEPER,
                    EntityTypes.SPIDER, EntityTypes.WITCH, EntityTypes.ENDERMAN)) {
                    if (naturalSpawnOk(type, surface) && !naturalSpawnOk(type, box)) continue;
                    refused.add(type.toShortString() + "(surface=" + naturalSpawnOk(type, surface)
                        + ",darkBox=" + naturalSpawnOk(type, box) + ")");
                }
                expect(refused.isEmpty(), "wrong spawn decisions at noon: " + refused);
            });

            // Put a torch next to the box and let the night come.
            overworld.setBlockAndUpdate(box.north(), Blocks.TORCH.defaultBlockState());
            // The torch placed at box.north() sits inside the room's 3×3 interior (dz -1), so it
            // lights the room. The midnight set here is what spawn_by_torch and the night zombie
            // at tick 60 rely on.
            command(overworld, "time set midnight");
            // Rain for the lava rain check.
            server.setWeatherParameters(0, 6000, true, false);
            // Starts rain without thunder. Setting the rain level to 1 at once makes rain count
            // straight away instead of building up over ticks, which lavaRain needs at tick 140.
            overworld.setRainLevel(1.0F);
        });

        // This array is filled at tick 60. The final poll dereferences nightZombie[0] in its ready
        // test, and that poll starts at tick 440.
        LivingEntity[] nightZombie = new LivingEntity[1];
        helper.runAfterDelay(60L, () -> {
            // After the torch and midnight, the lit room must count as dark enough and the dark
            // open surface must not. This is the reverse of the noon results.
            check("spawn_by_torch", () -> {
                boolean lit = Monster.isDarkEnoughToSpawn(overworld, box, RandomSource.create(1));
                boolean nightSurface = Monster.isDarkEnoughToSpawn(overworld, at(overworld, 150, 0), RandomSource.create(1));
                expect(lit && !nightSurface,
                    "torchBox=" + lit + " surfaceMidnight=" + nightSurface);
            });
            // Removes the day zombie so only the new one is judged at night. The night spot at
            // offset 160 already had its chunks forced by at() in start().
            dayZombie.discard();
            nightZombie[0] = spawn(EntityTypes.ZOMBIE, nightZombieSpot);
        });

        // At tick 140, reads results that needed a hundred or more ticks to develop.
        helper.runAfterDelay(140L, () -> {
            check("water_onto_lava_makes_stone", () -> expect(
                overworld.getBlockState(fallPos).is(Blocks.STONE), "got " + overworld.getBlockState(fallPos)));
            check("lava_rain_burns_player", this::lavaRain);
            check("iron_golem_swims", () -> expect(golem.getY() > golemStartY + 2.0,
                "startY=" + golemStartY + " nowY=" + golem.getY()));
            // Passes only when the raid exists, has not stopped, and a raid is still found at its
            // centre.
            check("raid_keeps_going_outside_village", () -> expect(
                raid[0] != null && !raid[0].isStopped() && overworld.getRaidAt(raid[0].getCenter()) != null,
                raid[0] == null ? "no raid" : "stopped=" + raid[0].isStopped() + " status loss=" + raid[0].isLoss()));
        });

        // Poll until the mobs have ticked long enough, rather than waiting a fixed delay.
        helper.runAfterDelay(440L, () -> waitFor(2000, () -> nightZombie[0].tickCount >= 300
                && landCod.tickCount >= 420 && (wetCod.tickCount >= 420 || !wetCod.isAlive())
                && spots.golemDone && spots.civilWarDone && spots.rolesDone, () -> {
            // Reached when the night zombie has ticked 300 times, both cods 420 times (or the wet
            // cod has died) and the three timedSetup callbacks have set their flags. After 2000
            // ticks it is reached anyway, and each check below reads the world itself, so a
            // timeout shows up as failures.
            check("zombie_burns_at_night", () -> expect(
                nightZombie[0].isOnFire() || !nightZombie[0].isAlive()
                    || nightZombie[0].getHealth() < nightZombie[0].getMaxHealth(),
                "fire=" + nightZombie[0].getRemainingFireTicks() + " hp=" + nightZombie[0].getHealth()
                    + " pos=" + nightZombie[0].blockPosition()
                    + " seesSky=" + overworld.canSeeSky(nightZombie[0].blockPosition().above())
                    + " monstersBurnFlag=" + overworld.environmentAttributes().getValue(
                        EnvironmentAttributes.MONSTERS_BURN, nightZombie[0].position())
                    + " time=" + commandResult(overworld, "time query day")));
            // A cod on dry land must still be alive when the poll ends.
            check("fish_live_on_land", () -> expect(landCod.isAlive(), "hp=" + landCod.getHealth()));
            // The cod in water must be dead. The message also prints its stored breath value, with
            // 999 shown when the tag is absent, and its air supply.
            check("fish_drown_in_water", () -> expect(!wetCod.isAlive(),
                "hp=" + wetCod.getHealth() + " inWater=" + wetCod.isInWater()
                    + " breath=" + Services.PLATFORM.persistentData(wetCod).getIntOr("topsyturvy_breath", 999)
                    + " air=" + wetCod.getAirSupply()));
            check("nether_spawn_lists", this::netherSpawns);
            // Sets midnight and then skips the night through GameEvents. The day-time query must
            // read exactly 18000 before the skip and less than 1000 after it.
            check("nether_sleep_skips_overworld_night", () -> {
                command(overworld, "time set midnight");
                int before = commandResult(overworld, "time query day");
                GameEvents.skipNight(overworld, overworld.dimensionType().defaultClock().orElseThrow());
                int after = commandResult(overworld, "time query day");
                expect(before == 18000 && after < 1000,
                    "daytime before=" + before + " after=" + after);
            });
            // This is the only place finish() is called, so every other callback must already have
            // run. The latest of them runs at tick 300, and this poll starts at tick 440.
            finish();
        }));
    }

    /** Runs the check every few ticks until it passes or the deadline runs out. */
    private void waitFor(int maxTicks, java.util.function.BooleanSupplier ready, Runnable then) {
        // The deadline is measured in helper ticks. A call at tick 440 with maxTicks 2000 gives a
        // deadline of 2440.
        long deadline = helper.getTick() + maxTicks;
        // The step lambda reschedules itself, so it is stored in a one-element array that it can
        // read once the array is assigned.
        Runnable[] step = new Runnable[1];
        step[0] = () -> {
            // ready is tested first, so `then` runs as soon as the condition holds. `then` runs
            // exactly once whether the condition held or the deadline passed, so it must read the
            // world itself to tell success from timeout.
            if (ready.getAsBoolean() || helper.getTick() >= deadline) {
                then.run();
            } else {
                // Polls again five ticks later. A 2000-tick wait therefore makes at most about 400
                // polls.
                helper.runAfterDelay(5L, step[0]);
            }
        };
        // The first poll runs straight away in the caller's tick, so a condition that already
        // holds adds no delay.
        step[0].run();
    }

    private void finish() {
        // Prints the counts first. Skipped checks are not counted in either number.
        TopsyTurvy.LOG.info("TT_SUMMARY {} passed, {} failed", passes, failures.size());
        if (failures.isEmpty()) {
            helper.succeed();
        } else {
            helper.fail("Topsy-Turvy self test: " + String.join("; ", failures));
        }
    }

    // --- Checks -------------------------------------------------------------

    private void bedOverworld() {
        BlockPos foot = at(overworld, 0, 20);
        // placeBed puts stone under both halves, the foot here and the head one block north.
        placeBed(overworld, foot);
        ServerPlayer player = player(overworld, foot.east(2));
        BlockPos head = foot.north();
        // Uses the bed head with an empty hand. In the overworld the check expects the bed block
        // to be gone afterwards.
        overworld.getBlockState(head).useWithoutItem(overworld, player, hit(head));
        BlockState after = overworld.getBlockState(head);
        expect(!(after.getBlock() instanceof BedBlock), "bed still there: " + after);
    }

    private void bedNether() {
        BlockPos foot = at(nether, 0, 20);
        placeBed(nether, foot);
        // The player stands one block east of the foot, next to the bed.
        ServerPlayer player = player(nether, foot.east());
        BlockPos head = foot.north();
        nether.getBlockState(head).useWithoutItem(nether, player, hit(head));

        boolean bedThere = nether.getBlockState(head).getBlock() instanceof BedBlock;
        // The null test on getRespawnConfig comes first because the dimension is read only when a
        // respawn config exists.
        boolean spawnSet = player.getRespawnConfig() != null && player.getRespawnConfig().respawnData().dimension() == Level.NETHER;
        boolean sleeping = player.isSleeping();
        // Gets the fake player out of the bed so that later checks using a player do not start
        // with a sleeping one.
        if (sleeping) {
            player.stopSleeping();
        }
        // Sleeping is only reported. The check requires only that the bed remains and that the
        // respawn point is in the nether.
        expect(bedThere && spawnSet, "bed=" + bedThere + " spawnSet=" + spawnSet + " sleeping=" + sleeping);
    }

    private void mining() {
        // Each measurement reads whatever is in the main hand, so the hand item is swapped between
        // measurements and emptied at the end.
        BlockPos pos = at(overworld, 0, 40);
        ServerPlayer player = player(overworld, pos);

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand, stone, diamond ore and obsidian must be harvestable, while dirt and
        // grass must not be.
        boolean stone = Services.PLATFORM.harvestCheck(player, Blocks.STONE.defaultBlockState(), overworld, pos);
        boolean diamond = Services.PLATFORM.harvestCheck(player, Blocks.DIAMOND_ORE.defaultBlockState(), overworld, pos);
        boolean obsidian = Services.PLATFORM.harvestCheck(player, Blocks.OBSIDIAN.defaultBlockState(), overworld, pos);
        boolean dirtHand = Services.PLATFORM.harvestCheck(player, Blocks.DIRT.defaultBlockState(), overworld, pos);
        boolean grassHand = Services.PLATFORM.harvestCheck(player, Blocks.GRASS_BLOCK.defaultBlockState(), overworld, pos);
        // getDestroyProgress is the fraction of the block broken per tick, so a larger value means
        // faster breaking. By hand, dirt must break no faster than stone.
        float dirtSpeedHand = Blocks.DIRT.defaultBlockState().getDestroyProgress(player, overworld, pos);
        float stoneSpeedHand = Blocks.STONE.defaultBlockState().getDestroyProgress(player, overworld, pos);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WOODEN_SHOVEL));
        boolean dirtShovel = Services.PLATFORM.harvestCheck(player, Blocks.DIRT.defaultBlockState(), overworld, pos);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        float grassIronPick = Blocks.GRASS_BLOCK.defaultBlockState().getDestroyProgress(player, overworld, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SHOVEL));
        // Grass must break at the same rate with an iron pickaxe as with an iron shovel, within a
        // difference of 0.0001.
        float grassIronShovel = Blocks.GRASS_BLOCK.defaultBlockState().getDestroyProgress(player, overworld, pos);
        ItemStack diamondPick = new ItemStack(Items.DIAMOND_PICKAXE);
        // Adds Efficiency level 5 to a diamond pickaxe. Stone by bare hand must be more than four
        // times faster than this pickaxe: a pickaxe rate of 0.01 requires a hand rate above 0.04.
        diamondPick.enchant(overworld.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.EFFICIENCY), 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, diamondPick);
        float stoneDiamondPick = Blocks.STONE.defaultBlockState().getDestroyProgress(player, overworld, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        float stoneHand = Blocks.STONE.defaultBlockState().getDestroyProgress(player, overworld, pos);
        // A fixed floor that the bare-hand stone rate must exceed. It is only compared against,
        // never computed.
        float stoneIronPickVanillaish = 0.026400002F;

        float grassHandProgress = Blocks.GRASS_BLOCK.defaultBlockState().getDestroyProgress(player, overworld, pos);
        TopsyTurvy.LOG.info("TT_DETAIL grass progress per tick: hand={} iron pickaxe={} iron shovel={}",
            grassHandProgress, grassIronPick, grassIronShovel);
        BlockState diamondOre = Blocks.DIAMOND_ORE.defaultBlockState();
        BlockState debris = Blocks.ANCIENT_DEBRIS.defaultBlockState();
        // Ore and debris rules: a fist harvests diamond ore and a plain diamond pickaxe does not,
        // and the fist rate must be more than ten times the pickaxe rate. Ancient debris must
        // refuse a fist and an iron pickaxe and accept a diamond pickaxe.
        boolean oreByFist = Services.PLATFORM.harvestCheck(player, diamondOre, overworld, pos);
        float oreFistProgress = diamondOre.getDestroyProgress(player, overworld, pos);
        boolean debrisByFist = Services.PLATFORM.harvestCheck(player, debris, overworld, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
        boolean oreByPick = Services.PLATFORM.harvestCheck(player, diamondOre, overworld, pos);
        float orePickProgress = diamondOre.getDestroyProgress(player, overworld, pos);
        boolean debrisByDiamondPick = Services.PLATFORM.harvestCheck(player, debris, overworld, pos);
        float debrisPickProgress = debris.getDestroyProgress(player, overworld, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        boolean debrisByIronPick = Services.PLATFORM.harvestCheck(player, debris, overworld, pos);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // A fixed floor that the diamond-pickaxe rate on ancient debris must exceed.
        float netheriteProgress = 0.00176F;
        TopsyTurvy.LOG.info("TT_DETAIL ores: fist drop={} progress={}; diamond pick drop={} progress={}; "
                + "debris fist={} ironPick={} diamondPick={} progress={}",
            oreByFist, oreFistProgress, oreByPick, orePickProgress,
            debrisByFist, debrisByIronPick, debrisByDiamondPick, debrisPickProgress);
        // This expect runs first. If it fails, the general mining expect below never runs, and
        // those values show only in the TT_DETAIL grass log line above.
        expect(oreByFist && !oreByPick && oreFistProgress > orePickProgress * 10
                && !debrisByFist && !debrisByIronPick && debrisByDiamondPick
                && debrisPickProgress > netheriteProgress,
            "ore/debris rules (numbers in TT_DETAIL ores)");
        expect(stone && diamond && obsidian && !dirtHand && !grassHand
            && dirtShovel && dirtSpeedHand <= stoneSpeedHand
            && Math.abs(grassIronPick - grassIronShovel) < 0.0001F
            && stoneHand > stoneDiamondPick * 4
            && stoneHand > stoneIronPickVanillaish,
            "stone=" + stone + " diamondOre=" + diamond + " obsidian=" + obsidian
                + " dirtHand=" + dirtHand + " grassHand=" + grassHand + " dirtShovel=" + dirtShovel
                + " progress dirt/stone by hand=" + dirtSpeedHand + "/" + stoneSpeedHand
                + " grass hand/ironPick=" + grassHandProgress + "/" + grassIronPick
                + " stone hand/diamondPick(Eff V)=" + stoneHand + "/" + stoneDiamondPick);
    }

    private void mobDrops() {
        ServerPlayer player = player(overworld, at(overworld, 0, 60));
        // Rolls each death loot table 40 times. Blazes must give pearls and never rods, and
        // endermen must give rods and never pearls.
        int[] blaze = rollDeathLoot(EntityTypes.BLAZE, player);
        int[] enderman = rollDeathLoot(EntityTypes.ENDERMAN, player);
        expect(blaze[0] == 0 && blaze[1] > 0 && enderman[1] == 0 && enderman[0] > 0,
            "blazes dropped rods=" + blaze[0] + " pearls=" + blaze[1]
                + "; endermen dropped rods=" + enderman[0] + " pearls=" + enderman[1]);
    }

    private int[] rollDeathLoot(EntityType<? extends Mob> type,
                                ServerPlayer killer) {
        // The mob is created but never added to the level. It only supplies the entity and the
        // origin for the loot context, and it is discarded afterwards.
        Mob mob = type.create(overworld, EntitySpawnReason.COMMAND);
        mob.snapTo(killer.getX(), killer.getY(), killer.getZ(), 0, 0);
        // orElseThrow turns a type without a default loot table into a failed check.
        LootTable table = server.reloadableRegistries().getLootTable(type.getDefaultLootTable().orElseThrow());
        int[] counts = new int[2];
        for (int i = 0; i < 40; i++) {
            // The killer player fills the killing-entity, direct-killing-entity and
            // last-damaging-player parameters, with a player-attack damage source, so the roll
            // happens under player-kill conditions.
            LootParams params = new LootParams.Builder(overworld)
                .withParameter(LootContextParams.THIS_ENTITY, mob)
                .withParameter(LootContextParams.ORIGIN, mob.position())
                .withParameter(LootContextParams.DAMAGE_SOURCE, overworld.damageSources().playerAttack(killer))
                .withOptionalParameter(LootContextParams.ATTACKING_ENTITY, killer)
                .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, killer)
                .withOptionalParameter(LootContextParams.LAST_DAMAGE_PLAYER, killer)
                .create(LootContextParamSets.ENTITY);
            // Sums the item counts over all 40 rolls: counts[0] holds blaze rods and counts[1]
            // holds ender pearls.
            for (ItemStack stack : table.getRandomItems(params)) {
                if (stack.is(Items.BLAZE_ROD)) counts[0] += stack.getCount();
                if (stack.is(Items.ENDER_PEARL)) counts[1] += stack.getCount();
            }
        }
        mob.discard();
        return counts;
    }

    private void sandAndGravel() {
        BlockPos pos = at(overworld, 0, 80);
        int sandFlint = 0;
        int sand = 0;
        int flint = 0;
        int gravel = 0;
        // Breaks sand and gravel 400 times each, with no tool and no entity passed.
        for (int i = 0; i < 400; i++) {
            for (ItemStack s : Block.getDrops(Blocks.SAND.defaultBlockState(), overworld, pos, null)) {
                // These counters count stacks, not items: each matching stack adds one.
                if (s.is(Items.FLINT)) sandFlint++;
                // Any flint-and-steel drop subtracts 1000, so a single one pushes sandFlint below
                // the >10 limit and fails the check.
                if (s.is(Items.FLINT_AND_STEEL)) sandFlint -= 1000;
                if (s.is(Items.SAND)) sand++;
            }
            for (ItemStack s : Block.getDrops(Blocks.GRAVEL.defaultBlockState(), overworld, pos, null)) {
                if (s.is(Items.FLINT)) flint++;
                if (s.is(Items.GRAVEL)) gravel++;
            }
        }
        // Sand must give flint more than 10 times and sand itself more than 300 times out of 400
        // breaks. Gravel must give gravel on all 400 breaks and never flint.
        expect(sandFlint > 10 && sand > 300 && flint == 0 && gravel == 400,
            "sand -> flint=" + sandFlint + " sand=" + sand + "; gravel -> flint=" + flint + " gravel=" + gravel);
    }

    private void crops() {
        BlockPos pos = at(overworld, 0, 100);
        // Age 7 is used as the grown state and age 2 as the young state. The carrots below use
        // ages 7 and 1.
        BlockState grownWheat = ((CropBlock) Blocks.WHEAT).getStateForAge(7);
        BlockState youngWheat = ((CropBlock) Blocks.WHEAT).getStateForAge(2);
        int grownWheatItems = 0;
        int grownSeeds = 0;
        int youngWheatItems = 0;
        int grownCarrots = 0;
        int youngCarrots = 0;
        for (int i = 0; i < 50; i++) {
            for (ItemStack s : Block.getDrops(grownWheat, overworld, pos, null)) {
                if (s.is(Items.WHEAT)) grownWheatItems += s.getCount();
                if (s.is(Items.WHEAT_SEEDS)) grownSeeds += s.getCount();
            }
            for (ItemStack s : Block.getDrops(youngWheat, overworld, pos, null)) {
                if (s.is(Items.WHEAT)) youngWheatItems += s.getCount();
            }
            for (ItemStack s : Block.getDrops(((CropBlock) Blocks.CARROTS).getStateForAge(7), overworld, pos, null)) {
                if (s.is(Items.CARROT)) grownCarrots += s.getCount();
            }
            for (ItemStack s : Block.getDrops(((CropBlock) Blocks.CARROTS).getStateForAge(1), overworld, pos, null)) {
                if (s.is(Items.CARROT)) youngCarrots += s.getCount();
            }
        }
        // Over 50 breaks each: grown wheat gives no wheat and exactly 50 seeds in total, young
        // wheat gives exactly 50 wheat, and grown carrots give exactly 50. Young carrots must give
        // more than 50. The totals sum item counts, so any spread that adds up to 50 passes.
        expect(grownWheatItems == 0 && grownSeeds == 50 && youngWheatItems == 50 && grownCarrots == 50 && youngCarrots > 50,
            "grown wheat -> wheat=" + grownWheatItems + " seeds=" + grownSeeds
                + "; young wheat -> wheat=" + youngWheatItems
                + "; carrots grown=" + grownCarrots + " young=" + youngCarrots + " (50 breaks each)");
    }

    private void recipes() {
        RecipeManager manager = server.getRecipeManager();
        // Gravel must have a smelting recipe whose assembled result is glass. With no recipe the
        // Optional is empty and the value is false.
        boolean gravel = manager.getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(new ItemStack(Items.GRAVEL)), overworld)
            .map(r -> r.value().assemble(new SingleRecipeInput(new ItemStack(Items.GRAVEL))).is(Items.GLASS))
            .orElse(false);
        // Sand must have no smelting recipe at all.
        boolean sand = manager.getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(new ItemStack(Items.SAND)), overworld).isPresent();
        expect(gravel && !sand, "gravel->glass=" + gravel + " sand smeltable=" + sand);
    }

    private void piglins() {
        ServerPlayer player = player(overworld, at(overworld, 0, 120));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
        // With only a golden helmet on, the piglin safe-armour test must say no while
        // Inversions.wearsGold must say yes.
        boolean piglinsCalm = PiglinAi.isWearingSafeArmor(player);
        boolean blazesCalm = Inversions.wearsGold(player);

        // The helmet is taken off before the blaze is spawned.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        Blaze blaze = spawn(EntityTypes.BLAZE, at(overworld, 10, 120));
        // Counts target goals at priority 2 whose class is exactly NearestAttackableTargetGoal.
        // The getClass() == test leaves out subclasses, and the check needs exactly one.
        long targetGoals = blaze.targetSelector.getAvailableGoals().stream()
            .filter(g -> g.getPriority() == 2 && g.getGoal().getClass() == NearestAttackableTargetGoal.class)
            .count();
        blaze.discard();
        expect(!piglinsCalm && blazesCalm && targetGoals == 1,
            "piglinsCalmedByGold=" + piglinsCalm + " blazesCalmedByGold=" + blazesCalm
                + " blazeTargetGoals=" + targetGoals);
    }

    private void fluidInteractions() {
        // Source blocks, completely open, with a stone floor under each side.
        BlockPos lava = at(overworld, 0, 140).above(2);
        overworld.setBlockAndUpdate(lava.below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(lava.east().below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(lava, Blocks.LAVA.defaultBlockState());
        overworld.setBlockAndUpdate(lava.east(), Blocks.WATER.defaultBlockState());
        // States are read right after placement with no ticks in between, so only the neighbour
        // updates from setBlockAndUpdate can have changed them.
        BlockState waterSide = overworld.getBlockState(lava.east());
        BlockState lavaSide = overworld.getBlockState(lava);

        BlockPos lava2 = at(overworld, 10, 140).above(2);
        overworld.setBlockAndUpdate(lava2.below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(lava2.east().below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(lava2, Blocks.LAVA.defaultBlockState());
        // Flowing water, amount 6.
        overworld.setBlockAndUpdate(lava2.east(), Fluids.FLOWING_WATER.getFlowing(6, false).createLegacyBlock());
        BlockState flowingSide = overworld.getBlockState(lava2.east());

        // A water source beside lava must turn to obsidian while the lava stays. Flowing water of
        // amount 6 must turn to cobblestone.
        expect(waterSide.is(Blocks.OBSIDIAN) && lavaSide.is(Blocks.LAVA) && flowingSide.is(Blocks.COBBLESTONE),
            "water source next to lava -> " + waterSide + ", lava stays " + lavaSide
                + ", flowing water -> " + flowingSide);
    }

    private void netherBucket() {
        BlockPos pos = at(nether, 0, 160);
        ServerPlayer player = player(nether, pos.east(2));
        // Empties the bucket straight at pos with a null hit result. The call must report that it
        // placed the water, and water must be at pos afterwards.
        boolean placed = ((BucketItem) Items.WATER_BUCKET).emptyContents(player, nether, pos, null);
        expect(placed && nether.getFluidState(pos).is(FluidTags.WATER),
            "placed=" + placed + " block=" + nether.getBlockState(pos));
    }

    private void netherIce() {
        BlockPos pos = at(nether, 0, 180).above(3);
        ServerPlayer player = player(nether, pos.east(2));
        BlockState ice = Blocks.ICE.defaultBlockState();
        // Nothing below: this ice is floating.
        nether.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // Calls the break handler directly with the ice state while the position already holds
        // air, the way it does after a player breaks a block. pos is three blocks above the
        // ground.
        Blocks.ICE.playerDestroy(nether, player, pos, ice, null, ItemStack.EMPTY);
        expect(nether.getFluidState(pos).is(FluidTags.WATER), "after breaking floating ice: " + nether.getBlockState(pos));
    }

    private void farmland() {
        BlockPos pos = at(overworld, 0, 200).below();
        // Dry farmland (moisture 0) sits with lava two blocks east. One random tick with seed 5
        // must raise its moisture to 7.
        overworld.setBlockAndUpdate(pos, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 0));
        overworld.setBlockAndUpdate(pos.east(2), Blocks.LAVA.defaultBlockState());
        overworld.getBlockState(pos).randomTick(overworld, pos, RandomSource.create(5));
        int lavaMoisture = overworld.getBlockState(pos).getValue(FarmlandBlock.MOISTURE);

        BlockPos pos2 = at(overworld, 20, 200).below();
        // Farmland at moisture 3 sits with water two blocks east. After one random tick its
        // moisture must be below 3. If the block is no longer farmland, -1 is recorded, which also
        // passes.
        overworld.setBlockAndUpdate(pos2, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 3));
        overworld.setBlockAndUpdate(pos2.east(2), Blocks.WATER.defaultBlockState());
        overworld.getBlockState(pos2).randomTick(overworld, pos2, RandomSource.create(5));
        BlockState waterFarm = overworld.getBlockState(pos2);
        int waterMoisture = waterFarm.is(Blocks.FARMLAND) ? waterFarm.getValue(FarmlandBlock.MOISTURE) : -1;

        expect(lavaMoisture == 7 && waterMoisture < 3,
            "next to lava moisture=" + lavaMoisture + ", next to water moisture 3 -> " + waterMoisture);
    }

    private void witch() {
        Witch witch = spawn(EntityTypes.WITCH, at(overworld, 0, 220));
        LivingEntity target = spawn(EntityTypes.PIG, at(overworld, 6, 220));
        // The witch makes 40 ranged attacks on a pig six blocks east. No ticks pass, so the thrown
        // potions are still in the air near the witch.
        for (int i = 0; i < 40; i++) {
            witch.performRangedAttack(target, 1.0F);
        }
        Set<String> kinds = new HashSet<>();
        int lingering = 0;
        int splash = 0;
        // Collects the potions within 8 blocks of the witch. Each is discarded after it is read,
        // so none ever lands.
        for (AbstractThrownPotion potion : overworld.getEntitiesOfClass(AbstractThrownPotion.class,
                new AABB(witch.blockPosition()).inflate(8))) {
            if (potion instanceof ThrownLingeringPotion && potion.getItem().is(Items.LINGERING_POTION)) lingering++;
            if (potion instanceof ThrownSplashPotion && potion.getItem().is(Items.SPLASH_POTION)) splash++;
            PotionContents contents = potion.getItem().get(DataComponents.POTION_CONTENTS);
            contents.potion().ifPresent(p -> kinds.add(p.getRegisteredName()));
            potion.discard();
        }
        witch.discard();
        target.discard();
        // From the 40 throws, requires at least 8 different potion ids, at least 3 lingering
        // potions and at least 15 splash potions.
        expect(kinds.size() >= 8 && lingering >= 3 && splash >= 15,
            kinds.size() + " different potions in 40 throws (" + lingering + " lingering, " + splash + " splash): " + kinds);
    }

    private void placeTemplates() {
        StructureTemplateManager manager = server.getStructureTemplateManager();
        // orElseThrow turns an unknown template id into a failed check.
        StructureTemplate piglin = manager.get(Identifier.withDefaultNamespace("bastion/mobs/sword_piglin")).orElseThrow();
        StructureTemplate basin = manager.get(Identifier.withDefaultNamespace("bastion/treasure/bases/lava_basin")).orElseThrow();
        // Places both templates with seed 1 and flag 2. Both calls must return true.
        expect(piglin.placeInWorld(nether, piglinPos, piglinPos, new StructurePlaceSettings(), RandomSource.create(1), 2)
            && basin.placeInWorld(nether, basinPos, basinPos, new StructurePlaceSettings(), RandomSource.create(1), 2),
            "placed");
    }

    private void checkTemplates() {
        AABB area = new AABB(piglinPos).inflate(6);
        // Blazes that require persistence are counted as placed by the template. The other blazes
        // in the area are counted as spawner output and are only reported.
        int blazes = nether.getEntitiesOfClass(Blaze.class, area, Mob::isPersistenceRequired).size();
        int spawned = nether.getEntitiesOfClass(Blaze.class, area).size() - blazes;
        int piglins = nether.getEntitiesOfClass(AbstractPiglin.class, area).size();
        StructureTemplate basin = server.getStructureTemplateManager()
            .get(Identifier.withDefaultNamespace("bastion/treasure/bases/lava_basin")).orElseThrow();
        List<String> spawners = new ArrayList<>();
        // The scan is inclusive from basinPos to basinPos plus the template size. Each spawner
        // found reports the type of its display entity, or "none".
        BlockPos.betweenClosed(basinPos, basinPos.offset(basin.getSize())).forEach(p -> {
            if (nether.getBlockEntity(p) instanceof SpawnerBlockEntity spawner) {
                Entity display = spawner.getSpawner().getOrCreateDisplayEntity(nether, p);
                spawners.add(display == null ? "none" : display.getType().toShortString());
            }
        });
        // Requires exactly one template blaze, no piglins, and a spawner list that is exactly
        // ["blaze"].
        expect(blazes == 1 && piglins == 0 && spawners.equals(List.of("blaze")),
            "sword_piglin template -> blazes=" + blazes + " (+" + spawned + " from spawners) piglins=" + piglins
                + "; treasure spawners=" + spawners);
    }

    private void lavaRain() {
        BlockPos pos = at(overworld, 0, 260);
        ServerPlayer player = player(overworld, pos);
        // Fire is cleared first, so any fire ticks afterwards come only from lavaRainTick.
        player.clearFire();
        // Tests rain at the block above the player's feet. The spot was painted plains at tick 20
        // and rain was started at tick 40.
        boolean raining = overworld.isRainingAt(pos.above());
        TopsyTurvy.LOG.info("TT_DEBUG rain: isRaining={} level={} precipitation={} seeSky={} heightmapY={} posY={}",
            overworld.isRaining(), overworld.getRainLevel(1.0F),
            overworld.getBiome(pos).value().getPrecipitationAt(pos, overworld.getSeaLevel()),
            overworld.canSeeSky(pos.above()),
            overworld.getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()),
            pos.getY());
        boolean burnt = Inversions.lavaRainTick(player);
        expect(raining && burnt && player.getRemainingFireTicks() > 0,
            "raining=" + raining + " ignited=" + burnt + " fireTicks=" + player.getRemainingFireTicks());
    }

    private Raid badOmen(BlockPos pos) {
        ServerPlayer player = player(overworld, pos);
        // Gives Bad Omen for 1200 ticks at amplifier 0, then runs one effect tick by hand.
        player.addEffect(new MobEffectInstance(MobEffects.BAD_OMEN, 1200, 0));
        // The check expects false here, meaning Bad Omen is not kept, and expects Raid Omen with a
        // stored position to be applied.
        boolean keep = MobEffects.BAD_OMEN.value().applyEffectTick(overworld, player, 0);
        boolean omen = player.hasEffect(MobEffects.RAID_OMEN) && player.getRaidOmenPosition() != null;
        // Starts or extends a raid at pos. No village has been built at this spot.
        Raid raid = overworld.getRaids().createOrExtendRaid(player, pos);
        // Removes both omen effects so the fake player carries neither into later checks.
        player.removeEffect(MobEffects.RAID_OMEN);
        player.removeEffect(MobEffects.BAD_OMEN);
        expect(!keep && omen && raid != null,
            "badOmenConsumed=" + !keep + " raidOmen=" + omen + " raid=" + (raid != null));
        return raid;
    }

    private void netherSpawns() {
        // spawnList builds lists with weight 10 per type and runs them through swapNetherSpawns
        // with the given fortress and bastion flags.
        List<String> fortressList = spawnList(true, false, EntityTypes.BLAZE, EntityTypes.SKELETON,
            EntityTypes.WITHER_SKELETON);
        List<String> bastionList = spawnList(false, true, EntityTypes.ZOMBIFIED_PIGLIN, EntityTypes.PIGLIN);
        List<String> wastesList = spawnList(false, false, EntityTypes.BLAZE, EntityTypes.ZOMBIFIED_PIGLIN);
        List<Weighted<MobSpawnSettings.SpawnerData>> plains = List.of(new Weighted<>(
            new MobSpawnSettings.SpawnerData(EntityTypes.ENDERMAN, ConstantInt.of(1)), 10));
        // Weight 10 scaled by 0.25 is 2.5, and the check requires exactly 3.
        int enderWeight = GameEvents.scaleEndermen(plains, 0.25).stream().mapToInt(Weighted::weight).sum();
        expect(enderWeight == 3, "enderman weight 10 at 25% -> " + enderWeight);
        // Searches a box inflated by 100 around BASTION, which lies within the chunks forced at
        // tick 150.
        int bastionBlazes = nether.getEntitiesOfClass(Blaze.class, new AABB(BASTION).inflate(100)).size();
        int bastionPiglins = nether.getEntitiesOfClass(AbstractPiglin.class, new AABB(BASTION).inflate(100)).size();
        List<String> fortressSpawners = new ArrayList<>();
        // Scans the same 19×19 chunk square around FORTRESS that start() forced.
        for (int cx = -9; cx <= 9; cx++) {
            for (int cz = -9; cz <= 9; cz++) {
                LevelChunk chunk = nether.getChunk((FORTRESS.getX() >> 4) + cx, (FORTRESS.getZ() >> 4) + cz);
                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    if (be instanceof SpawnerBlockEntity spawner) {
                        Entity display = spawner.getSpawner().getOrCreateDisplayEntity(nether, be.getBlockPos());
                        fortressSpawners.add(display == null ? "none" : display.getType().toShortString());
                    }
                }
            }
        }
        // allMatch on an empty list is true, so with no spawners the spawner condition passes.
        // This warning records that case in the log.
        if (fortressSpawners.isEmpty()) {
            TopsyTurvy.LOG.warn("TT_NOTE this fortress has no blaze-throne piece, spawner swap not observed");
        }
        // The fortress list must gain piglin and piglin_brute and lose blaze. The bastion list
        // must gain blaze, the wastes list must lose it, and the bastion must hold blazes and no
        // piglins.
        expect(fortressList.contains("piglin") && fortressList.contains("piglin_brute")
                && !fortressList.contains("blaze") && bastionList.contains("blaze") && !wastesList.contains("blaze")
                && bastionBlazes > 0 && bastionPiglins == 0
                && fortressSpawners.stream().allMatch(t -> t.equals("piglin")),
            "fortress list=" + fortressList + " bastion list=" + bastionList + " elsewhere=" + wastesList
                + " bastion garrison blazes=" + bastionBlazes + " piglins=" + bastionPiglins
                + " fortress spawners=" + fortressSpawners);
    }

    @SafeVarargs
    private List<String> spawnList(boolean fortress, boolean bastion, EntityType<?>... startWith) {
        // Each type gets weight 10 and a constant group size of 1. The names are returned in the
        // order swapNetherSpawns gives back.
        List<Weighted<MobSpawnSettings.SpawnerData>> list = new ArrayList<>();
        for (EntityType<?> type : startWith) {
            list.add(new Weighted<>(new MobSpawnSettings.SpawnerData(type, ConstantInt.of(1)), 10));
        }
        List<String> out = new ArrayList<>();
        for (Weighted<MobSpawnSettings.SpawnerData> w : GameEvents.swapNetherSpawns(list, fortress, bastion)) {
            out.add(w.value().type().toShortString());
        }
        return out;
    }

    /**
     * Spots are resolved, and their chunks forced, when the object is built in start(). The three
     * done flags are set by waitFor callbacks in timedSetup and read by the final poll.
     */
    private final class TimedSpots {
        /**
         * Every spot uses a different at() offset, so the timed scenes do not overlap.
         */
        final BlockPos torchStone = at(overworld, 0, 300).above();
        final BlockPos torchPowered = at(overworld, 6, 300).above();
        final BlockPos repeaterFree = at(overworld, 12, 300);
        final BlockPos repeaterFed = at(overworld, 18, 300);
        /**
         * Raised two blocks so the stone cube built around this air block floats one block above
         * the ground.
         */
        final BlockPos tntPocket = at(overworld, 30, 300).above(2);
        /**
         * Six blocks up, so the explosion at this point has open air around it.
         */
        final BlockPos creeperSpot = at(overworld, 50, 300).above(6);
        final BlockPos golemSpot = at(overworld, 70, 300);
        /**
         * The only nether spot here; the bed for sleep_needs_monsters is placed at it.
         */
        final BlockPos sleepFoot = at(nether, 0, 400);
        final BlockPos witchSpot = at(overworld, 90, 300);
        final BlockPos snowySpot = at(overworld, 0, 420);
        /**
         * These are set in timedSetup at tick 20 and read by witch_attacks_anything at tick 100.
         */
        Witch hunter;
        LivingEntity prey;
        Villager scared;
        /**
         * Collects results across polls with |=, so once the golem has been seen as a threat this
         * stays true.
         */
        boolean sawGolemAsThreat;
        /**
         * Each flag is set by a waitFor callback in timedSetup. The final poll waits for all
         * three.
         */
        boolean golemDone;
        boolean civilWarDone;
        boolean rolesDone;
        final BlockPos rolesSpot = at(overworld, 200, 300);
        final BlockPos civilWarSpot = at(overworld, 110, 300);
    }

    private void moreImmediateChecks() {
        check("every_setting_has_a_name", this::settingNames);
        check("random_mob_spawns", this::randomMobs);
        check("random_block_drops", this::randomDrops);
        check("random_drop_amount", this::dropAmount);
        check("monsters_spare_players", this::monstersSparePlayers);
        check("random_projectiles", this::randomProjectiles);
        check("random_structures", this::randomStructures);
        check("village_swap_rules", this::villageSwapRules);
        villagesInWorld();
        // The switch is on only for this check. The finally restores it even if a step throws.
        check("bones_anger_dogs", () -> {
            Config.BONES_ANGER_DOGS.set(true);
            try {
                ServerPlayer player = player(overworld, at(overworld, 0, 440));
                Wolf wild = spawn(EntityTypes.WOLF, at(overworld, 1, 440));
                Wolf pet = spawn(EntityTypes.WOLF, at(overworld, 2, 440));
                pet.tame(player);
                for (Wolf wolf : List.of(wild, pet)) {
                    // A fresh bone goes into the hand before each wolf, so the second wolf is not
                    // offered an empty hand.
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BONE));
                    player.interactOn(wolf, InteractionHand.MAIN_HAND, wolf.position());
                }
                // Both wolves must target the player and neither may be tame, so the pet must have
                // lost its owner.
                boolean wildAngry = wild.getTarget() == player && !wild.isTame();
                boolean petAngry = pet.getTarget() == player && !pet.isTame();
                player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                wild.discard();
                pet.discard();
                expect(wildAngry && petAngry,
                    "wild wolf attacks after a bone=" + wildAngry + ", tame dog turned on its owner=" + petAngry);
            } finally {
                Config.BONES_ANGER_DOGS.set(false);
            }
        });
        check("rotten_flesh_is_steak", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 320));
            int hungerHits = 0;
            int food = 0;
            // Ten meals, each from an empty food bar with Hunger cleared. food keeps only the last
            // meal's level, which must be 8, and no meal may give Hunger.
            for (int i = 0; i < 10; i++) {
                player.getFoodData().setFoodLevel(0);
                player.removeEffect(MobEffects.HUNGER);
                new ItemStack(Items.ROTTEN_FLESH).finishUsingItem(overworld, player);
                food = player.getFoodData().getFoodLevel();
                if (player.hasEffect(MobEffects.HUNGER)) hungerHits++;
            }
            expect(food == 8 && hungerHits == 0,
                "food after one rotten flesh=" + food + ", hunger in 10 meals=" + hungerHits);
        });
        check("milk_gives_bad_effects", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 320));
            player.removeAllEffects();
            // Speed is a positive effect given beforehand. Milk must keep it and add Poison,
            // Wither and Blindness.
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 600, 0));
            new ItemStack(Items.MILK_BUCKET).finishUsingItem(overworld, player);
            boolean bad = player.hasEffect(MobEffects.POISON) && player.hasEffect(MobEffects.WITHER)
                && player.hasEffect(MobEffects.BLINDNESS);
            boolean keptSpeed = player.hasEffect(MobEffects.SPEED);
            int count = player.getActiveEffects().size();
            player.removeAllEffects();
            expect(bad && keptSpeed,
                "poison+wither+blindness=" + bad + " speed kept=" + keptSpeed + " effects=" + count);
        });
        check("cows_give_lava", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 330));
            LivingEntity cow = spawn(EntityTypes.COW, at(overworld, 1, 330));
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
            // Uses an empty bucket on the cow. The result is read from the main hand afterwards.
            player.interactOn(cow, InteractionHand.MAIN_HAND, cow.position());
            ItemStack got = player.getMainHandItem();
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            cow.discard();
            expect(got.is(Items.LAVA_BUCKET), "bucket on cow -> " + got);
        });
        check("feeding_makes_babies", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 340));
            Animal cow = spawn(EntityTypes.COW, at(overworld, 1, 340));
            // Holds four wheat. Exactly one must be used, turning the adult cow into a baby
            // without putting it in love mode.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT, 4));
            player.interactOn(cow, InteractionHand.MAIN_HAND, cow.position());
            boolean baby = cow.isBaby();
            boolean inLove = cow.isInLove();
            int wheat = player.getMainHandItem().getCount();
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            cow.discard();
            expect(baby && !inLove && wheat == 3,
                "adult cow fed wheat: baby=" + baby + " inLove=" + inLove + " wheat left=" + wheat);
        });
        check("bone_meal_kills", () -> {
            BlockPos farm = at(overworld, 0, 350);
            overworld.setBlockAndUpdate(farm.below(), Blocks.FARMLAND.defaultBlockState());
            overworld.setBlockAndUpdate(farm, ((CropBlock) Blocks.WHEAT).getStateForAge(1));
            // Starts with two bone meal. Both uses must consume one each, so the stack ends empty.
            // The age-1 wheat must be gone and the grass block must turn to dirt.
            ItemStack meal = new ItemStack(Items.BONE_MEAL, 2);
            BoneMealItem.growCrop(meal, overworld, farm);
            BlockState crop = overworld.getBlockState(farm);
            BlockPos lawn = at(overworld, 5, 350).below();
            overworld.setBlockAndUpdate(lawn, Blocks.GRASS_BLOCK.defaultBlockState());
            BoneMealItem.growCrop(meal, overworld, lawn);
            BlockState grass = overworld.getBlockState(lawn);
            expect(!crop.is(Blocks.WHEAT) && grass.is(Blocks.DIRT) && meal.isEmpty(),
                "wheat -> " + crop + ", grass -> " + grass + ", bone meal left=" + meal.getCount());
        });
        check("enchanting_and_vanishing", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 360));
            player.setExperienceLevels(0);
            // Performs an enchantment costing 3 from level 0. The player must end at exactly level
            // 3.
            player.onEnchantmentPerformed(new ItemStack(Items.BOOK), 3);
            int levels = player.experienceLevel;
            ItemStack cursed = new ItemStack(Items.DIAMOND_SWORD);
            cursed.enchant(overworld.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.VANISHING_CURSE), 1);
            player.getInventory().clearContent();
            player.getInventory().add(cursed);
            try {
                // Finds the private Player method by name with reflection. If it cannot be found
                // or invoked, the check fails with a reflection message.
                Method destroy = Player.class.getDeclaredMethod("destroyVanishingCursedItems");
                destroy.setAccessible(true);
                destroy.invoke(player);
            } catch (ReflectiveOperationException e) {
                throw new Failed("reflection: " + e);
            }
            // The cursed sword must be gone after the method runs and exactly one must be back
            // after restoreVanishing.
            boolean goneAtDeath = player.getInventory().countItem(Items.DIAMOND_SWORD) == 0;
            MoreInversions.restoreVanishing(player);
            boolean backAfterRespawn = player.getInventory().countItem(Items.DIAMOND_SWORD) == 1;
            player.getInventory().clearContent();
            player.setExperienceLevels(0);
            expect(levels == 3 && goneAtDeath && backAfterRespawn,
                "levels after enchanting from 0=" + levels + ", cursed sword stashed=" + goneAtDeath
                    + " returned=" + backAfterRespawn);
        });
        check("villager_trades_backwards", () -> {
            Villager villager = spawn(EntityTypes.VILLAGER, at(overworld, 0, 370));
            villager.setVillagerData(villager.getVillagerData()
                .withProfession(overworld.registryAccess(), VillagerProfession.FARMER));
            MerchantOffers offers = villager.getOffers();
            List<String> described = new ArrayList<>();
            // An empty offer list fails at once. Otherwise each offer must either pay emeralds for
            // a non-emerald item or take emeralds for something other than bread.
            boolean ok = !offers.isEmpty();
            for (MerchantOffer offer : offers) {
                boolean buys = offer.getResult().is(Items.EMERALD) && !offer.getCostA().is(Items.EMERALD);
                boolean sellsJunk = offer.getCostA().is(Items.EMERALD) && !offer.getResult().is(Items.BREAD);
                ok &= buys || sellsJunk;
                described.add(offer.getCostA().getCount() + " " + offer.getCostA().getItem() + " -> "
                    + offer.getResult().getCount() + " " + offer.getResult().getItem());
            }
            villager.discard();
            expect(ok, "farmer offers: " + described);
        });
        check("wandering_trader_buys_anything", () -> {
            ServerPlayer player = player(overworld, at(overworld, 0, 380));
            player.getInventory().clearContent();
            // Two item kinds, so the trader is expected to build exactly two offers.
            player.getInventory().add(new ItemStack(Items.DIRT, 5));
            player.getInventory().add(new ItemStack(Items.STICK, 2));
            WanderingTrader trader = spawn(EntityTypes.WANDERING_TRADER, at(overworld, 1, 380));
            MoreInversions.traderBuysEverything(trader, player);
            List<String> described = new ArrayList<>();
            for (MerchantOffer offer : trader.getOffers()) {
                described.add(offer.getCostA().getCount() + " " + offer.getCostA().getItem() + " -> "
                    + offer.getResult().getCount() + " emeralds");
            }
            // The dirt offer must pay at least 32 of its result item.
            boolean dirt = trader.getOffers().stream()
                .anyMatch(o -> o.getCostA().is(Items.DIRT) && o.getResult().getCount() >= 32);
            // After one sale of the first offer is recorded, rebuilding the offers must leave
            // exactly one.
            MoreInversions.rememberTraderPurchase(trader, trader.getOffers().getFirst());
            MoreInversions.traderBuysEverything(trader, player);
            int after = trader.getOffers().size();
            trader.discard();
            player.getInventory().clearContent();
            expect(dirt && described.size() == 2 && after == 1, "offers=" + described + ", after one sale=" + after);
        });
        check("inverted_climate", () -> {
            Registry<Biome> biomes = overworld.registryAccess().lookupOrThrow(Registries.BIOME);
            // Reads precipitation at y 64 with sea level 63. Desert must give snow, snowy plains
            // and plains must give rain, and nether wastes must give none.
            BlockPos low = new BlockPos(0, 64, 0);
            Biome.Precipitation desert = biomes.getOrThrow(Biomes.DESERT).value().getPrecipitationAt(low, 63);
            Biome.Precipitation snowy = biomes.getOrThrow(Biomes.SNOWY_PLAINS).value().getPrecipitationAt(low, 63);
            Biome.Precipitation plains = biomes.getOrThrow(Biomes.PLAINS).value().getPrecipitationAt(low, 63);
            Biome.Precipitation wastes = biomes.getOrThrow(Biomes.NETHER_WASTES).value().getPrecipitationAt(low, 63);
            Biome.Precipitation snow = Biome.Precipitation.SNOW;
            Biome.Precipitation rain = Biome.Precipitation.RAIN;
            Biome.Precipitation none = Biome.Precipitation.NONE;
            expect(desert == snow && snowy == rain && plains == rain && wastes == none,
                "desert=" + desert + " snowy_plains=" + snowy + " plains=" + plains + " nether_wastes=" + wastes);
        });
    }

    /**
     * Runs at tick 20. The built blocks are read by timedChecks at tick 100, while each waitFor
     * block below reports on its own.
     */
    private void timedSetup(TimedSpots s) {
        // One redstone torch stands on stone and one on a redstone block. timedChecks expects the
        // first unlit and the second lit.
        overworld.setBlockAndUpdate(s.torchStone.below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(s.torchStone, Blocks.REDSTONE_TORCH.defaultBlockState());
        overworld.setBlockAndUpdate(s.torchPowered.below(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        overworld.setBlockAndUpdate(s.torchPowered, Blocks.REDSTONE_TORCH.defaultBlockState());
        // Both repeaters face north. The redstone block placed north of repeaterFed sits on the
        // side FACING names. timedChecks expects the free repeater powered and the fed one not.
        BlockState repeater = Blocks.REPEATER.defaultBlockState().setValue(RepeaterBlock.FACING, Direction.NORTH);
        for (BlockPos p : List.of(s.repeaterFree, s.repeaterFed)) {
            overworld.setBlockAndUpdate(p.below(), Blocks.STONE.defaultBlockState());
            overworld.setBlockAndUpdate(p, repeater);
            // Placing the block does not call setPlacedBy, so do it here.
            overworld.getBlockState(p).getBlock().setPlacedBy(overworld, p, overworld.getBlockState(p), null, ItemStack.EMPTY);
        }
        // Feed one repeater from a redstone block.
        overworld.setBlockAndUpdate(s.repeaterFed.north(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        // A stone cube around an air pocket, with primed TNT just above it.
        for (BlockPos p : BlockPos.betweenClosed(s.tntPocket.offset(-1, -1, -1), s.tntPocket.offset(1, 1, 1))) {
            // Fills a 3×3×3 stone cube and then hollows its centre, leaving 26 stone blocks, the
            // count tnt_builds expects unchanged.
            overworld.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        }
        overworld.setBlockAndUpdate(s.tntPocket, Blocks.AIR.defaultBlockState());
        // The TNT starts two blocks above the pocket, one block above the cube's top layer, with
        // no owner and a 10-tick fuse. It goes off long before the tick-100 checks.
        PrimedTnt tnt = new PrimedTnt(overworld,
            s.tntPocket.getX() + 0.5, s.tntPocket.getY() + 2, s.tntPocket.getZ() + 0.5, null);
        tnt.setFuse(10);
        overworld.addFreshEntity(tnt);

        // Adds the creeper to the level, makes an explosion of strength 3 at its spot with itself
        // as the source, then removes it. creepers_build counts mossy cobblestone around the spot
        // at tick 100.
        Monster creeper = EntityTypes.CREEPER.create(overworld, EntitySpawnReason.COMMAND);
        creeper.snapTo(s.creeperSpot.getX() + 0.5, s.creeperSpot.getY(), s.creeperSpot.getZ() + 0.5, 0, 0);
        overworld.addFreshEntity(creeper);
        overworld.explode(creeper, s.creeperSpot.getX() + 0.5, s.creeperSpot.getY(),
            s.creeperSpot.getZ() + 0.5, 3.0F, Level.ExplosionInteraction.MOB);
        creeper.discard();

        // Spawns a witch with a pig five blocks east. witch_attacks_anything at tick 100 expects
        // the witch targeting the pig, or the pig hurt or dead.
        s.hunter = spawn(EntityTypes.WITCH, s.witchSpot);
        s.prey = spawn(EntityTypes.PIG, s.witchSpot.east(5));
        ((Mob) s.prey).setNoAi(true);

        // The iron golem registers in the villager's brain only after the
        // villager has ticked through its sensors, so give it a few seconds
        // instead of one fixed tick.
        s.scared = spawn(EntityTypes.VILLAGER, s.golemSpot);
        // The golem stands three blocks east with its AI off, so it stays where it is.
        Mob golem = spawn(EntityTypes.IRON_GOLEM, s.golemSpot.east(3));
        golem.setNoAi(true);
        // Ready once the villager's NEAREST_HOSTILE memory has held an iron golem at any poll, or
        // once the villager has ticked 120 times. The wait is capped at 1500 ticks.
        waitFor(1500, () -> {
            s.sawGolemAsThreat |= s.scared.getBrain().getMemory(MemoryModuleType.NEAREST_HOSTILE)
                .filter(e -> e.getType() == EntityTypes.IRON_GOLEM).isPresent();
            return s.sawGolemAsThreat || s.scared.tickCount >= 120;
        }, () -> {
            check("villagers_fear_golems", () -> expect(s.sawGolemAsThreat,
                "villager registered the iron golem as a threat (villager ticked "
                    + s.scared.tickCount + " times): " + s.sawGolemAsThreat));
            s.golemDone = true;
        });

        // The switch stays on from here until the callback below, so other checks that run during
        // this wait see it on.
        Config.ANIMALS_HUNT_MONSTERS_HELP.set(true);
        ServerPlayer victim = player(overworld, s.rolesSpot);
        Animal cow = spawn(EntityTypes.COW, s.rolesSpot.east(2));
        Mob guard = spawn(EntityTypes.ZOMBIE, s.rolesSpot.west(5));
        // Tries to point both mobs at the player. The zombie must refuse, leaving its target null.
        cow.setTarget(victim);
        guard.setTarget(victim);
        boolean guardRefusedPlayer = guard.getTarget() == null;
        // The cow must carry a BiteGoal among its goals.
        boolean cowCanBite = cow.goalSelector.getAvailableGoals().stream()
            .anyMatch(g -> g.getGoal() instanceof RoleReversal.BiteGoal);
        // Waits until the zombie targets the cow, the cow dies, or the zombie has ticked 200
        // times.
        waitFor(1500, () -> guard.getTarget() == cow || !cow.isAlive() || guard.tickCount >= 200, () -> {
            // The result is worked out again here, because this callback also runs after a
            // timeout.
            boolean defended = guard.getTarget() == cow || !cow.isAlive();
            Config.ANIMALS_HUNT_MONSTERS_HELP.set(false);
            check("animals_hunt_monsters_help", () -> expect(guardRefusedPlayer && cowCanBite && defended,
                "zombie refused the player=" + guardRefusedPlayer
                    + ", cow can bite=" + cowCanBite
                    + ", zombie went for the cow attacking the player=" + defended
                    + " (zombie target=" + name(guard.getTarget())
                    + ", cow target=" + name(cow.getTarget())
                    + ", cow alive=" + cow.isAlive()
                    + ", zombie ticked=" + guard.tickCount
                    + ", zombie removed=" + guard.getRemovalReason()
                    + " alive=" + guard.isAlive()
                    + " entityTicking=" + overworld.isPositionEntityTicking(guard.blockPosition())
                    + " cow ticked=" + cow.tickCount + ")"));
            cow.discard();
            guard.discard();
            s.rolesDone = true;
        });

        // Same pattern: the switch stays on until this wait's callback turns it off.
        Config.MOB_CIVIL_WAR.set(true);
        Mob zombie = spawn(EntityTypes.ZOMBIE, s.civilWarSpot);
        Mob skeleton = spawn(EntityTypes.SKELETON, s.civilWarSpot.east(6));
        // Ends when either mob targets the other, either one dies, or both have ticked 200 times.
        waitFor(1500, () -> zombie.getTarget() == skeleton || skeleton.getTarget() == zombie
            || !zombie.isAlive() || !skeleton.isAlive()
            || zombie.tickCount >= 200 && skeleton.tickCount >= 200, () -> {
            boolean fought = zombie.getTarget() == skeleton || skeleton.getTarget() == zombie
                || !zombie.isAlive() || !skeleton.isAlive();
            Config.MOB_CIVIL_WAR.set(false);
            check("mob_civil_war", () -> expect(fought,
                "zombie target=" + name(zombie.getTarget())
                    + ", skeleton target=" + name(skeleton.getTarget())));
            zombie.discard();
            skeleton.discard();
            s.civilWarDone = true;
        });
    }

    private void endermenLoveWater() {
        BlockPos pos = at(overworld, 72, 60);
        Enderman enderman = spawn(EntityTypes.ENDERMAN, pos);
        boolean offSensitive = false;
        // The switch is off only for this single read, and the finally turns it back on.
        Config.ENDERMEN_LOVE_WATER.set(false);
        try {
            offSensitive = enderman.isSensitiveToWater();
        } finally {
            Config.ENDERMEN_LOVE_WATER.set(true);
        }
        boolean onSensitive = enderman.isSensitiveToWater();
        // Requires daylight and open sky at the enderman; otherwise the sun-damage part of this
        // check cannot be judged.
        boolean sunny = overworld.isBrightOutside() && overworld.canSeeSky(enderman.blockPosition());
        boolean driesOut = EnderRules.driesOut(overworld, enderman);
        float hp = enderman.getHealth();
        Vec3 where = enderman.position();
        // Runs one rule tick directly. Passes if the enderman lost health or moved more than one
        // block.
        EnderRules.tick(overworld, enderman);
        boolean suffered = enderman.getHealth() < hp || enderman.position().distanceTo(where) > 1.0;
        enderman.discard();
        expect(offSensitive && !onSensitive && sunny && driesOut && suffered,
            "water hurts with switch off=" + offSensitive + ", with switch on=" + onSensitive
                + "; noon under open sky=" + sunny + ", dries out=" + driesOut
                + ", hurt or teleported in the sun=" + suffered);
    }

    private void endermitesHuntEndermen() {
        BlockPos pos = at(overworld, 84, 60);
        Enderman enderman = spawn(EntityTypes.ENDERMAN, pos);
        Endermite mite = spawn(EntityTypes.ENDERMITE, pos.east(4));
        Config.ENDERMITES_HUNT_ENDERMEN.set(false);
        boolean offAttacks;
        try {
            // With the switch off the enderman may attack the endermite. With it on, it may not.
            offAttacks = enderman.canAttack(mite);
        } finally {
            Config.ENDERMITES_HUNT_ENDERMEN.set(true);
        }
        boolean onAttacks = enderman.canAttack(mite);
        enderman.setOnGround(true);
        boolean flees = false;
        for (WrappedGoal g : enderman.goalSelector.getAvailableGoals()) {
            if (!(g.getGoal() instanceof EnderRules.FleeMitesGoal)) continue;
            // canUse is polled up to 50 times and stops at the first true result.
            for (int i = 0; i < 50 && !flees; i++) {
                flees = g.getGoal().canUse();
            }
        }
        boolean hunted = false;
        for (WrappedGoal g : mite.targetSelector.getAvailableGoals()) {
            // Looks only at the endermite's priority-1 target goals. Each time one is usable it is
            // started, and the endermite's target must then be the enderman. Up to 100 tries are
            // made.
            if (g.getPriority() != 1) continue;
            for (int i = 0; i < 100 && !hunted; i++) {
                if (g.getGoal().canUse()) {
                    g.getGoal().start();
                    hunted = mite.getTarget() == enderman;
                }
            }
        }
        enderman.discard();
        mite.discard();
        expect(offAttacks && !onAttacks && flees && hunted,
            "enderman attacks endermite with switch off=" + offAttacks + ", with switch on=" + onAttacks
                + "; enderman flees=" + flees + ", endermite targets the enderman=" + hunted);
    }

    private void endermenCarryMobs() {
        BlockPos pos = at(overworld, 96, 60);
        Enderman enderman = spawn(EntityTypes.ENDERMAN, pos);
        Sheep sheep = spawn(EntityTypes.SHEEP, pos.east(2));
        Goal takeBlock = null;
        Goal carry = null;
        Goal drop = null;
        for (WrappedGoal g : enderman.goalSelector.getAvailableGoals()) {
            // The take-block goal is found by class-name suffix. If none is found, takeBlock stays
            // null, both block loops are skipped, blocksOff stays false and the check fails.
            if (g.getGoal().getClass().getName().endsWith("EndermanTakeBlockGoal")) takeBlock = g.getGoal();
            if (g.getGoal() instanceof EnderRules.CarryMobGoal) carry = g.getGoal();
            if (g.getGoal() instanceof EnderRules.DropMobGoal) drop = g.getGoal();
        }
        boolean blocksOff = false;
        boolean blocksOn = false;
        Config.ENDERMEN_CARRY_MOBS.set(false);
        try {
            // With the switch off, at least one of 400 canUse polls must succeed. With it on, none
            // of 400 may.
            for (int i = 0; i < 400 && takeBlock != null; i++) {
                blocksOff |= takeBlock.canUse();
            }
        } finally {
            Config.ENDERMEN_CARRY_MOBS.set(true);
        }
        for (int i = 0; i < 400 && takeBlock != null; i++) {
            blocksOn |= takeBlock.canUse();
        }
        boolean picked = false;
        // Starts the carry goal when it is usable. Success means the sheep's vehicle is now the
        // enderman.
        for (int i = 0; i < 400 && carry != null && !picked; i++) {
            if (carry.canUse()) {
                carry.start();
                picked = sheep.getVehicle() == enderman;
            }
        }
        // The sheep must not become the controlling passenger.
        boolean steers = enderman.getControllingPassenger() != null;
        Vec3 from = sheep.position();
        boolean dropped = false;
        // Polls the drop goal up to 20000 times, and only after a pickup. The sheep must end more
        // than one block from where it was picked up.
        for (int i = 0; i < 20000 && drop != null && picked && !dropped; i++) {
            if (drop.canUse()) {
                drop.start();
                dropped = !sheep.isPassenger();
            }
        }
        double moved = sheep.position().distanceTo(from);
        enderman.discard();
        sheep.discard();
        expect(blocksOff && !blocksOn && picked && !steers && dropped && moved > 1.0,
            "takes blocks with switch off=" + blocksOff + ", with switch on=" + blocksOn
                + "; picked up the sheep=" + picked + ", sheep steers=" + steers + ", dropped=" + dropped + " "
                + String.format("%.1f", moved) + " blocks away");
    }

    private void longNights() {
        ServerClockManager clocks = server.clockManager();
        Holder<WorldClock> clock = overworld.dimensionType().defaultClock().orElseThrow();
        ServerClockManager.ServerClockInstance instance = clocks.getInstance(clock);
        long before = instance.totalTicks();
        // Rounds down to the start of the current 24000-tick day. For example, before = 30500
        // gives floorMod 6500, so dayStart is 24000, noon is 30000 and midnight is 42000.
        long dayStart = before - Math.floorMod(before, 24000L);
        clocks.setTotalTicks(clock, dayStart + 6000L);
        // tickClock recomputes the clock rate for the time just set. At noon the rate must be
        // above 1.5.
        OverworldRules.tickClock(server, clocks);
        float day = instance.rate();
        clocks.setTotalTicks(clock, dayStart + 18000L);
        OverworldRules.tickClock(server, clocks);
        float night = instance.rate();
        // The clock is still at midnight, and with the switch off the rate must be exactly 1.0.
        Config.LONG_NIGHTS.set(false);
        float off;
        try {
            OverworldRules.tickClock(server, clocks);
            off = instance.rate();
        } finally {
            Config.LONG_NIGHTS.set(true);
            // Restores the switch and the original total ticks, then ticks once more so the rate
            // matches the restored time.
            clocks.setTotalTicks(clock, before);
            OverworldRules.tickClock(server, clocks);
        }
        expect(day > 1.5F && night < 0.8F && off == 1.0F,
            "clock speed at noon=" + day + ", at midnight=" + night + ", switched off=" + off);
    }

    private void phantomsHuntSleepers() {
        BlockPos pos = at(overworld, 108, 60);
        ServerPlayer player = player(overworld, pos);
        // Clears all earlier sleep records first. The tag list is copied because tags are removed
        // during the loop.
        for (String tag : List.copyOf(player.entityTags())) {
            if (tag.startsWith("topsyturvy.slept_at.")) player.removeTag(tag);
        }
        // With no sleep record the value must be exactly 1.
        int awake = OverworldRules.phantomValue(player, 500000);
        BlockState foot = Blocks.BED.red().defaultBlockState();
        overworld.setBlockAndUpdate(pos, foot);
        // The head goes in the direction the default bed state faces, the foot at pos.
        overworld.setBlockAndUpdate(pos.relative(foot.getValue(BedBlock.FACING)),
            foot.setValue(BedBlock.PART, BedPart.HEAD));
        boolean asleep = player.startSleeping(pos);
        player.stopSleeping();
        // If startSleeping did not put the player to sleep, slept() is called directly, so the
        // sleep record is made either way.
        if (!asleep) {
            OverworldRules.slept(player);
        }
        overworld.setBlockAndUpdate(pos.relative(foot.getValue(BedBlock.FACING)), Blocks.AIR.defaultBlockState());
        overworld.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // Just after sleeping, phantomValue(player, 5) must be at least 144000.
        int slept = OverworldRules.phantomValue(player, 5);
        for (String tag : List.copyOf(player.entityTags())) {
            if (tag.startsWith("topsyturvy.slept_at.")) player.removeTag(tag);
        }
        // Adds a record from 80000 ticks ago: at game time 100000 the tag is
        // "topsyturvy.slept_at.20000". The value must drop back to 1, and the tag is removed
        // afterwards.
        player.addTag("topsyturvy.slept_at." + (overworld.getGameTime() - 80000L));
        int longAgo = OverworldRules.phantomValue(player, 500000);
        player.removeTag("topsyturvy.slept_at." + (overworld.getGameTime() - 80000L));
        expect(awake == 1 && slept >= 144000 && longAgo == 1,
            "awake for ages -> " + awake + ", fell asleep=" + asleep + " -> " + slept
                + ", slept 4 days ago -> " + longAgo + " (phantoms come when random(value) >= 72000)");
    }

    private void villagersWorkAtNight() {
        Activity rest = Activity.REST;
        Activity work = Activity.WORK;
        EnvironmentAttribute<Activity> schedule = EnvironmentAttributes.VILLAGER_ACTIVITY;
        // Maps the schedule's values: REST must become WORK and WORK must become REST.
        Object nightJob = OverworldRules.villagerActivity(schedule, rest);
        Object dayJob = OverworldRules.villagerActivity(schedule, work);
        Villager villager = spawn(EntityTypes.VILLAGER, at(overworld, 120, 60));
        // Gives the villager a job site at its own position, so working is possible.
        villager.getBrain().setMemory(MemoryModuleType.JOB_SITE,
            GlobalPos.of(overworld.dimension(), villager.blockPosition()));
        Object vanillaNow = overworld.environmentAttributes().getValue(schedule, villager.position());
        // Updates the brain from the schedule at a time 1000 ticks ahead, then asks whether the
        // flipped activity is active.
        villager.getBrain().updateActivityFromSchedule(overworld.environmentAttributes(),
            overworld.getGameTime() + 1000L, villager.position());
        Object flipped = OverworldRules.villagerActivity(schedule, vanillaNow);
        boolean following = villager.getBrain().isActive((Activity) flipped);
        villager.discard();
        expect(nightJob == work && dayJob == rest && (vanillaNow == work || vanillaNow == rest) && following,
            "night rest -> " + nightJob + ", day work -> " + dayJob + "; vanilla says " + vanillaNow
                + " right now, villager does " + flipped + "=" + following);
    }

    private void cropsGrowInDark() {
        BlockPos pos = at(overworld, 132, 60);
        overworld.setBlockAndUpdate(pos.below(), Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7));
        overworld.setBlockAndUpdate(pos, Blocks.WHEAT.defaultBlockState());
        // Uses seed 7 and 300 random ticks, ticking only while the block is still wheat.
        RandomSource random = RandomSource.create(7);
        for (int i = 0; i < 300; i++) {
            BlockState wheat = overworld.getBlockState(pos);
            if (wheat.is(Blocks.WHEAT)) {
                wheat.randomTick(overworld, pos, random);
            }
        }
        BlockState after = overworld.getBlockState(pos);
        // Records -1 if the wheat vanished, which fails the == 0 test.
        int sunnyAge = after.is(Blocks.WHEAT) ? after.getValue(CropBlock.AGE) : -1;
        int brightLight = OverworldRules.cropLight(overworld, pos, 15);
        int darkLight = OverworldRules.cropLight(overworld, pos.below(3), 0);
        // At noon the wheat must stay at age 0. cropLight must turn a light of 15 into 0 and a
        // light of 0 into 15.
        expect(sunnyAge == 0 && brightLight == 0 && darkLight == 15,
            "wheat age after 300 growth ticks in the noon sun=" + sunnyAge
                + "; light crops see in the sun=" + brightLight + ", underground=" + darkLight);
    }

    private void mushroomsLikeDaylight() {
        BlockPos pos = at(overworld, 132, 66);
        overworld.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        // A brown mushroom on stone in the sun must survive with the switch on and must not
        // survive with it off.
        boolean sunOn = Blocks.BROWN_MUSHROOM.defaultBlockState().canSurvive(overworld, pos);
        Config.MUSHROOMS_LIKE_DAYLIGHT.set(false);
        boolean sunOff;
        try {
            sunOff = Blocks.BROWN_MUSHROOM.defaultBlockState().canSurvive(overworld, pos);
        } finally {
            Config.MUSHROOMS_LIKE_DAYLIGHT.set(true);
        }
        expect(sunOn && !sunOff, "mushroom on stone in the sun: switch on=" + sunOn + ", switch off=" + sunOff);
    }

    private void shearsRegrowWool() {
        BlockPos pos = at(overworld, 144, 60);
        Sheep sheep = spawn(EntityTypes.SHEEP, pos);
        ServerPlayer player = player(overworld, pos.east(1));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        // Shearing a woolly sheep must leave it woolly and drop no items. ate() must make it bald
        // and drop items, and shearing the bald sheep must bring the wool back.
        player.interactOn(sheep, InteractionHand.MAIN_HAND, sheep.position());
        boolean woollyAfterShears = !sheep.isSheared();
        AABB area = new AABB(pos).inflate(4);
        int woolBefore = overworld.getEntitiesOfClass(ItemEntity.class, area).size();
        sheep.ate();
        boolean baldAfterGrass = sheep.isSheared();
        int woolAfter = overworld.getEntitiesOfClass(ItemEntity.class, area).size();
        player.interactOn(sheep, InteractionHand.MAIN_HAND, sheep.position());
        boolean regrown = !sheep.isSheared();
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Removes every dropped item in the area so later checks start clean.
        overworld.getEntitiesOfClass(ItemEntity.class, area).forEach(Entity::discard);
        sheep.discard();
        expect(woollyAfterShears && woolBefore == 0 && baldAfterGrass && woolAfter > 0 && regrown,
            "shears on a woolly sheep: still woolly=" + woollyAfterShears + ", drops=" + woolBefore
                + "; ate grass: bald=" + baldAfterGrass + ", items dropped=" + woolAfter
                + "; shears on the bald sheep: wool back=" + regrown);
    }

    /** Whether any of the mob's avoid goals would start right now. */
    private static boolean avoids(Mob mob) {
        for (WrappedGoal g : mob.goalSelector.getAvailableGoals()) {
            // canUse is evaluated for each AvoidEntityGoal in turn, and the method returns at the
            // first one that is usable.
            if (g.getGoal() instanceof AvoidEntityGoal && g.getGoal().canUse()) {
                return true;
            }
        }
        return false;
    }

    private void catsFearCreepers() {
        BlockPos pos = at(overworld, 156, 60);
        Creeper creeper = spawn(EntityTypes.CREEPER, pos);
        Cat cat = spawn(EntityTypes.CAT, pos.east(3));
        creeper.setOnGround(true);
        cat.setOnGround(true);
        boolean creeperFlees = false;
        boolean catFlees = false;
        // Polls both mobs 50 times, keeping any true result. The creeper must never flee the cat,
        // and the cat must flee the creeper.
        for (int i = 0; i < 50; i++) {
            creeperFlees |= avoids(creeper);
            catFlees |= avoids(cat);
        }
        boolean creeperFleesOff = false;
        Config.CATS_FEAR_CREEPERS.set(false);
        try {
            // With the switch off, the creeper must flee within 50 polls.
            for (int i = 0; i < 50 && !creeperFleesOff; i++) {
                creeperFleesOff = avoids(creeper);
            }
        } finally {
            Config.CATS_FEAR_CREEPERS.set(true);
        }
        creeper.discard();
        cat.discard();
        expect(!creeperFlees && catFlees && creeperFleesOff,
            "creeper flees the cat=" + creeperFlees + ", cat flees the creeper=" + catFlees
                + ", creeper flees with the switch off=" + creeperFleesOff);
    }

    /**
     * Index 0 holds the sand, 1 the gravel, 2 the egg landing spot and 3 the top lava block.
     * overworldSetup writes them at tick 40 and overworldCheck reads them at tick 120.
     */
    private final BlockPos[] overworldSpots = new BlockPos[4];
    private BlockPos farSand;
    private Entity lavaBoat;

    private void overworldSetup() {
        // Overworld: sand rises, gravel stays put.
        BlockPos sand = at(overworld, 168, 60);
        // The gameplay rules only act near a player, and there is no player here.
        Config.SAND_FALLS_UP.set(true);
        // overworldCheck puts this and the sand switch back to null and off at tick 120.
        OverworldRules.testPlayerAt = sand;
        // This sand sits at offset (108, 72), 60 blocks in x from the sand at 168, and must not
        // move.
        BlockPos far = at(overworld, 108, 72);
        overworld.setBlockAndUpdate(far, Blocks.SAND.defaultBlockState());
        farSand = far;

        // A stone ceiling sits four blocks above. The rising sand must end at above(3), directly
        // under it.
        overworld.setBlockAndUpdate(sand.above(4), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(sand, Blocks.SAND.defaultBlockState());
        overworldSpots[0] = sand;
        // The gravel is three blocks above the ground, with stone directly above it and air below.
        BlockPos gravel = at(overworld, 168, 66).above(3);
        overworld.setBlockAndUpdate(gravel.above(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(gravel, Blocks.GRAVEL.defaultBlockState());
        overworldSpots[1] = gravel;

        // Eggs usually hatch: a shower of them lands under open sky.
        BlockPos eggs = at(overworld, 180, 60);
        overworldSpots[2] = eggs;
        // Throws 40 eggs in a 5×8 grid with 0.3-block spacing, three blocks up, falling at 0.5
        // blocks per tick. eggs_usually_hatch needs at least 25 chickens within 6 blocks.
        for (int i = 0; i < 40; i++) {
            ThrownEgg egg = new ThrownEgg(overworld, eggs.getX() + 0.5 + (i % 5) * 0.3, eggs.getY() + 3,
                eggs.getZ() + 0.5 + (i / 5) * 0.3, new ItemStack(Items.EGG));
            egg.setDeltaMovement(0, -0.5, 0);
            overworld.addFreshEntity(egg);
        }

        // Boats float on lava.
        BlockPos lava = pool(at(overworld, 168, 72), Blocks.LAVA, 3);
        // The top lava layer of a 3-deep pool. The boat is spawned one block above it.
        overworldSpots[3] = lava;
        lavaBoat = spawn(EntityTypes.OAK_BOAT, lava.above());
    }

    private void overworldCheck() {
        check("sand_falls_up", () -> {
            BlockPos sand = overworldSpots[0];
            // The sand must have left its block and be under the ceiling, while the gravel and the
            // far sand stay in place.
            boolean left = overworld.getBlockState(sand).isAir();
            boolean atCeiling = overworld.getBlockState(sand.above(3)).is(Blocks.SAND);
            boolean gravelStays = overworld.getBlockState(overworldSpots[1]).is(Blocks.GRAVEL);
            boolean farStays = overworld.getBlockState(farSand).is(Blocks.SAND);
            // Turns the switch off and clears the position before expect, so a failure does not
            // leave them set.
            Config.SAND_FALLS_UP.set(false);
            OverworldRules.testPlayerAt = null;
            expect(left && atCeiling && gravelStays && farStays,
                "sand left the ground=" + left + ", sand under the ceiling=" + atCeiling
                    + ", gravel with air below and a ceiling above stays=" + gravelStays
                    + ", sand 60 blocks from any player stays=" + farStays);
        });
        check("eggs_usually_hatch", () -> {
            AABB area = new AABB(overworldSpots[2]).inflate(6);
            List<Chicken> all = overworld.getEntitiesOfClass(Chicken.class, area);
            int chickens = all.size();
            // Discards the chickens after counting them.
            all.forEach(Entity::discard);
            expect(chickens >= 25, "chickens from 40 thrown eggs=" + chickens + " (vanilla: about 5)");
        });
        check("boats_on_lava", () -> {
            // surface is the top lava block's y + 1. The boat must stay above surface - 0.8: with
            // the lava top at 70, the boat must be above 70.2.
            double surface = overworldSpots[3].getY() + 1.0;
            boolean alive = lavaBoat.isAlive();
            double y = lavaBoat.getY();
            lavaBoat.discard();
            expect(alive && y > surface - 0.8,
                "boat alive=" + alive + ", boat y=" + String.format("%.2f", y)
                    + ", lava surface=" + surface);
        });
    }

    private void randomStructures() {
        var structures = overworld.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        Holder<Structure> village = structures.getOrThrow(BuiltinStructures.VILLAGE_PLAINS);
        long seed = overworld.getSeed();
        // With the switch off, the plains village at chunk (3, 4) must map to itself.
        boolean offKeeps = StructureRules.randomStructure(village, overworld.registryAccess(), seed, new ChunkPos(3, 4)) == village;
        Set<String> picked = new HashSet<>();
        boolean repeatable = true;
        Config.RANDOM_STRUCTURES.set(true);
        try {
            for (int i = 0; i < 40; i++) {
                // The chunks are (0,0), (7,-3), (14,-6) and so on. Each chunk is asked twice and
                // must return the same holder, and at least 10 structure paths must turn up over
                // the 40 chunks.
                ChunkPos pos = new ChunkPos(i * 7, -i * 3);
                Holder<Structure> a = StructureRules.randomStructure(village, overworld.registryAccess(), seed, pos);
                Holder<Structure> b = StructureRules.randomStructure(village, overworld.registryAccess(), seed, pos);
                repeatable &= a == b;
                picked.add(a.unwrapKey().map(k -> k.identifier().getPath()).orElse("?"));
            }
        } finally {
            Config.RANDOM_STRUCTURES.set(false);
        }
        expect(offKeeps && repeatable && picked.size() >= 10,
            "off keeps the village=" + offKeeps + ", same chunk same pick=" + repeatable
                + ", " + picked.size() + " kinds: " + picked);
    }

    private void villageSwapRules() {
        var pools = overworld.registryAccess().lookupOrThrow(Registries.TEMPLATE_POOL);
        StructureTemplatePool pool = pools.getValue(Identifier.withDefaultNamespace("village/plains/town_centers"));
        // Uses seed 5 for the shuffle and for villageCenter. Only SinglePoolElement entries are
        // checked.
        RandomSource random = RandomSource.create(5);
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (StructurePoolElement element : pool.getShuffledTemplates(random)) {
            if (!(element instanceof SinglePoolElement single)) continue;
            String from = single.getTemplateLocation().getPath();
            // The result's path must equal the expected path. For example,
            // "village/plains/town_centers/a" maps to "village/plains/zombie/town_centers/a" and
            // back. A result that is not a single element shows as "?" and counts as wrong.
            StructurePoolElement to = StructureRules.villageCenter(pool, element, random);
            String toPath = to instanceof SinglePoolElement t ? t.getTemplateLocation().getPath() : "?";
            // Plains centers swap with their zombie versions and back.
            String expected = from.contains("/zombie/")
                ? from.replace("/zombie/", "/")
                : from.replace("village/plains/", "village/plains/zombie/");
            checked++;
            if (!toPath.equals(expected)) wrong.add(from + " -> " + toPath);
        }
        // Brackets garrisonEntity between pieceStart and pieceEnd, with pieceEnd in a finally, so
        // the piece context is cleared even if garrisonEntity throws. Returns the resulting id, or
        // "" when there is none.
        java.util.function.BiFunction<String, String, String> creature = (piece, id) -> {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", id);
            StructureRules.pieceStart(Identifier.withDefaultNamespace(piece));
            try {
                return StructureRules.garrisonEntity(tag).getStringOr("id", "");
            } finally {
                StructureRules.pieceEnd();
            }
        };
        String abandonedZombie = creature.apply("village/plains/zombie/villagers/nitwit", "minecraft:zombie_villager");
        String ordinaryVillager = creature.apply("village/plains/villagers/nitwit", "minecraft:villager");
        String ordinaryGolem = creature.apply("village/common/iron_golem", "minecraft:iron_golem");
        String ordinaryCat = creature.apply("village/common/animals/cat_black", "minecraft:cat");

        // Needs at least 8 town centres, all swapped correctly. A zombie villager in a zombie
        // piece must become a villager, and a villager in a normal piece a zombie villager. The
        // golem must become anything else, and the cat must stay a cat.
        expect(checked >= 8 && wrong.isEmpty()
                && abandonedZombie.equals("minecraft:villager")
                && ordinaryVillager.equals("minecraft:zombie_villager")
                && !ordinaryGolem.equals("minecraft:iron_golem")
                && ordinaryCat.equals("minecraft:cat"),
            checked + " town centers, wrong swaps " + wrong
                + "; abandoned zombie villager -> " + abandonedZombie
                + ", ordinary villager -> " + ordinaryVillager
                + ", ordinary golem -> " + ordinaryGolem + ", cat -> " + ordinaryCat);
    }

    /** Places three plains villages far out and checks who lives in them. */
    private void villagesInWorld() {
        // The villages go 700, 1000 and 1300 blocks east of the test origin and 40 blocks south.
        BlockPos base = helper.absolutePos(BlockPos.ZERO);
        int[] offsets = {700, 1000, 1300};
        helper.runAfterDelay(20L, () -> {
            for (int offset : offsets) {
                // At tick 20, forces a 15×15 chunk square around each village site.
                int cx = (base.getX() + offset) >> 4;
                int cz = (base.getZ() + 40) >> 4;
                for (int dx = -7; dx <= 7; dx++) {
                    for (int dz = -7; dz <= 7; dz++) {
                        overworld.setChunkForced(cx + dx, cz + dz, true);
                    }
                }
            }
        });
        List<String> results = new ArrayList<>();
        helper.runAfterDelay(200L, () -> {
            for (int offset : offsets) {
                int x = base.getX() + offset;
                int z = base.getZ() + 40;
                // At tick 200, places each village at the surface height of its column.
                int y = overworld.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
                command(overworld, "place structure minecraft:village_plains " + x + " " + y + " " + z);
            }
        });
        helper.runAfterDelay(230L, () -> check("abandoned_villages_alive", () -> {
            boolean anyInhabitants = false;
            for (int offset : offsets) {
                // The entity box spans ±110 blocks horizontally and 400 blocks of inflation
                // vertically around each site column, starting from the level's minimum y.
                AABB box = new AABB(new BlockPos(base.getX() + offset, overworld.getMinY(), base.getZ() + 40)).inflate(110, 400, 110);
                int villagers = overworld.getEntities((Entity) null, box,
                    e -> e.is(EntityTypes.VILLAGER)).size();
                int zombies = overworld.getEntities((Entity) null, box,
                    e -> e.is(EntityTypes.ZOMBIE_VILLAGER)).size();
                int golems = overworld.getEntities((Entity) null, box,
                    e -> e.is(EntityTypes.IRON_GOLEM)).size();
                int cobwebs = 0;
                BlockPos centre = new BlockPos(base.getX() + offset,
                    overworld.getHeight(Heightmap.Types.WORLD_SURFACE, base.getX() + offset, base.getZ() + 40),
                    base.getZ() + 40);
                // Counts cobwebs in an 81×19×81 box around the surface point of the site.
                for (BlockPos p : BlockPos.betweenClosed(centre.offset(-40, -6, -40), centre.offset(40, 12, 40))) {
                    if (overworld.getBlockState(p).is(Blocks.COBWEB)) cobwebs++;
                }
                results.add("village@" + offset + ": villagers=" + villagers + " zombie villagers=" + zombies
                    + " golems=" + golems + " cobwebs=" + cobwebs);
                // Passes if any one village has villagers, no zombie villagers, no golems and at
                // least one cobweb.
                anyInhabitants |= villagers > 0 && zombies == 0 && golems == 0 && cobwebs > 0;
            }
            expect(anyInhabitants, String.join("; ", results));
        }));
    }

    private void randomProjectiles() {
        BlockPos pos = at(overworld, 70, 60);
        var skeleton = spawn(EntityTypes.SKELETON, pos);
        ServerPlayer player = player(overworld, pos.east(3));
        Vec3 velocity = new Vec3(1.2, 0.3, 0.0);
        // Each call makes a new arrow at the same spot with velocity (1.2, 0.3, 0). It is not
        // added to the level.
        java.util.function.Function<Entity, Arrow> arrow = owner -> {
            Arrow a = EntityTypes.ARROW.create(overworld, EntitySpawnReason.TRIGGERED);
            a.setOwner(owner);
            a.snapTo(pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, 0, 0);
            a.setDeltaMovement(velocity);
            return a;
        };
        // With the switch off, no replacement may be made.
        boolean offKeeps = RandomProjectiles.replacement(overworld, arrow.apply(skeleton)) == null;
        Set<String> kinds = new HashSet<>();
        boolean sameFlight = true;
        Config.RANDOM_PROJECTILES.set(true);
        boolean playerSwapped;
        boolean tridentBack;
        boolean swappedOnAdd;
        boolean mobLaunched;
        try {
            // Makes 40 replacements. Every Projectile result must keep the skeleton as owner and
            // keep the velocity within 1e-6.
            for (int i = 0; i < 40; i++) {
                Entity shot = RandomProjectiles.replacement(overworld, arrow.apply(skeleton));
                if (shot instanceof Projectile projectile) {
                    kinds.add(shot.getType().toShortString());
                    sameFlight &= projectile.getOwner() == skeleton
                        && shot.getDeltaMovement().distanceTo(velocity) < 1.0e-6;
                    shot.discard();
                }
            }
            // The player's own arrow is swapped too.
            Entity playerShot = RandomProjectiles.replacement(overworld, arrow.apply(player));
            playerSwapped = playerShot != null;
            if (playerShot != null) playerShot.discard();

            // A swapped trident goes back into the thrower's inventory.
            player.getInventory().clearContent();
            // The inventory is emptied first. Replacing a thrown trident must put exactly one
            // trident back in the inventory.
            ThrownTrident trident = new ThrownTrident(overworld, player, new ItemStack(Items.TRIDENT));
            trident.setDeltaMovement(velocity);
            Entity tridentShot = RandomProjectiles.replacement(overworld, trident);
            tridentBack = tridentShot != null && player.getInventory().countItem(Items.TRIDENT) == 1;
            if (tridentShot != null) tridentShot.discard();
            player.getInventory().clearContent();

            // A projectile added straight to the level is swapped too.
            Arrow added = arrow.apply(skeleton);
            // An arrow added straight to the level must end up removed, because it is replaced.
            overworld.addFreshEntity(added);
            swappedOnAdd = added.isRemoved();

            // With mob projectiles on, a mob can be launched in its place.
            Config.MOB_PROJECTILES.set(true);
            // The result must be a Mob with the same velocity that carries the LAUNCHED tag.
            Entity launched = RandomProjectiles.replacement(overworld, arrow.apply(skeleton));
            mobLaunched = launched instanceof Mob
                && launched.getDeltaMovement().distanceTo(velocity) < 1.0e-6
                && launched.entityTags().contains(RandomProjectiles.LAUNCHED);
            if (launched != null) launched.discard();
        } finally {
            // Both switches are turned off here, even if a step threw.
            Config.MOB_PROJECTILES.set(false);
            Config.RANDOM_PROJECTILES.set(false);
        }
        // Clean up the replacements this check left in the world.
        for (Entity e : overworld.getEntities((Entity) null, new AABB(pos).inflate(40),
                tagged -> tagged.entityTags().contains("topsyturvy.rerolled"))) {
            e.discard();
        }
        skeleton.discard();
        // Needs at least 6 different projectile kinds, plus every other condition.
        expect(offKeeps && kinds.size() >= 6 && sameFlight && playerSwapped && tridentBack
                && swappedOnAdd && mobLaunched,
            "off keeps the arrow=" + offKeeps + ", " + kinds.size() + " kinds " + kinds
                + ", same owner+velocity=" + sameFlight
                + ", player arrow swapped=" + playerSwapped
                + ", trident back in inventory=" + tridentBack
                + ", swapped when added=" + swappedOnAdd
                + ", mob launched=" + mobLaunched + " ("
                + RandomProjectiles.types(overworld).size() + " projectile types)");
    }

    private void monstersSparePlayers() {
        BlockPos pos = at(overworld, 68, 60);
        ServerPlayer player = player(overworld, pos);
        // These mobs are created but not added to the level; only their target rules are queried.
        // The creaking is never positioned.
        Warden warden = EntityTypes.WARDEN.create(overworld, EntitySpawnReason.COMMAND);
        warden.snapTo(pos.getX() + 3.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        Mob creaking = EntityTypes.CREAKING.create(overworld, EntitySpawnReason.COMMAND);
        Monster zombie = EntityTypes.ZOMBIE.create(overworld, EntitySpawnReason.COMMAND);
        zombie.snapTo(pos.getX() - 3.5, pos.getY(), pos.getZ() + 0.5, 0, 0);

        // With the switch off, all three must be allowed to target the player.
        boolean offAll = warden.canTargetEntity(player)
            && creaking.canAttack(player) && zombie.canAttack(player);

        // With the switch on, none may target the player, but the warden must still be allowed to
        // target the zombie.
        Config.ANIMALS_HUNT_MONSTERS_HELP.set(true);
        boolean onWarden;
        boolean onCreaking;
        boolean onZombie;
        boolean onWardenZombie;
        try {
            onWarden = warden.canTargetEntity(player);
            onCreaking = creaking.canAttack(player);
            onZombie = zombie.canAttack(player);
            // Monster against monster is still allowed.
            onWardenZombie = warden.canTargetEntity(zombie);
        } finally {
            Config.ANIMALS_HUNT_MONSTERS_HELP.set(false);
        }
        expect(offAll && !onWarden && !onCreaking && !onZombie && onWardenZombie,
            "off: all may attack the player=" + offAll
                + "; on: warden=" + onWarden + " creaking=" + onCreaking + " zombie=" + onZombie
                + " (warden may still target a zombie=" + onWardenZombie + ")");
    }

    private void dropAmount() {
        BlockPos pos = at(overworld, 66, 60);
        Config.RANDOM_DROP_AMOUNT.set(true);
        // Caps the multiplier at 100. The finally puts it back to its defaultValue.
        Config.MAX_DROP_MULTIPLIER.set(100);
        int most = 0;
        int mostStacks = 0;
        boolean onlyCobble = true;
        int mostRandom = 0;
        try {
            for (int i = 0; i < 30; i++) {
                int total = 0;
                List<ItemStack> drops = Block.getDrops(Blocks.STONE.defaultBlockState(), overworld, pos, null);
                for (ItemStack stack : drops) {
                    // Every stack must be cobblestone and no larger than the item's maximum stack
                    // size.
                    onlyCobble &= stack.is(Items.COBBLESTONE)
                        && stack.getCount() <= stack.getMaxStackSize();
                    total += stack.getCount();
                }
                most = Math.max(most, total);
                // The best single break must give more than 64 in more than one stack. Cobblestone
                // stacks to 64, so a larger total has to be split into several stacks.
                mostStacks = Math.max(mostStacks, drops.size());
            }
            // Random drops and random amounts together.
            Config.RANDOM_BLOCK_DROPS.set(true);
            // With random drops also on, at least one of the 30 breaks must give more than one
            // item.
            for (int i = 0; i < 30; i++) {
                int total = 0;
                for (ItemStack stack : Block.getDrops(Blocks.STONE.defaultBlockState(), overworld, pos, null)) {
                    total += stack.getCount();
                }
                mostRandom = Math.max(mostRandom, total);
            }
        } finally {
            Config.RANDOM_BLOCK_DROPS.set(false);
            Config.RANDOM_DROP_AMOUNT.set(false);
            Config.MAX_DROP_MULTIPLIER.set(Config.MAX_DROP_MULTIPLIER.defaultValue);
        }
        expect(onlyCobble && most > 64 && mostStacks > 1 && mostRandom > 1,
            "only cobblestone in legal stacks=" + onlyCobble
                + ", most cobblestone from one stone=" + most + " in " + mostStacks
                + " stacks, most random items from one stone=" + mostRandom);
    }

    private void randomDrops() {
        BlockPos pos = at(overworld, 64, 60);
        // Off, stone drops cobblestone.
        List<ItemStack> vanilla = Block.getDrops(Blocks.STONE.defaultBlockState(), overworld, pos, null);
        // With the switch off, stone must give exactly one cobblestone stack.
        boolean offIsCobble = vanilla.size() == 1 && vanilla.get(0).is(Items.COBBLESTONE);
        Config.RANDOM_BLOCK_DROPS.set(true);
        Set<String> kinds = new HashSet<>();
        boolean glassDrops;
        try {
            // Breaks stone 30 times and tells kinds apart by item toString. At least 10 kinds are
            // needed, and glass must drop something.
            for (int i = 0; i < 30; i++) {
                for (ItemStack stack : Block.getDrops(Blocks.STONE.defaultBlockState(), overworld, pos, null)) {
                    kinds.add(stack.getItem().toString());
                }
            }
            // Glass normally drops nothing at all.
            glassDrops = !Block.getDrops(Blocks.GLASS.defaultBlockState(), overworld, pos, null).isEmpty();
        } finally {
            Config.RANDOM_BLOCK_DROPS.set(false);
        }
        expect(offIsCobble && glassDrops && kinds.size() >= 10,
            "off gives cobblestone=" + offIsCobble + ", glass drops something=" + glassDrops
                + ", " + kinds.size() + " kinds from stone");
    }

    private void randomMobs() {
        BlockPos pos = at(overworld, 60, 60);
        // Created with the NATURAL reason and never added to the level.
        Monster zombie = EntityTypes.ZOMBIE.create(overworld, EntitySpawnReason.NATURAL);
        zombie.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        // Off, the zombie stays a zombie.
        boolean offKeeps = RandomMobs.replacement(overworld, zombie) == null;
        Config.RANDOM_MOB_SPAWNS.set(true);
        Set<String> kinds = new HashSet<>();
        boolean allTagged = true;
        try {
            // Makes 40 replacements. Each must record MONSTER as the category it spawned as, at
            // least 5 kinds must appear, and each is discarded.
            for (int i = 0; i < 40; i++) {
                Mob stand = RandomMobs.replacement(overworld, zombie);
                if (stand != null) {
                    kinds.add(stand.getType().toShortString());
                    // Replacements remember they came from a monster spawn.
                    allTagged &= RandomMobs.spawnedAs(stand) == MobCategory.MONSTER;
                    stand.discard();
                }
            }
        } finally {
            Config.RANDOM_MOB_SPAWNS.set(false);
        }
        expect(offKeeps && allTagged && kinds.size() >= 5,
            "off keeps the original=" + offKeeps + ", tagged as monster spawn=" + allTagged
                + ", " + kinds.size() + " kinds: " + kinds);
    }

    private void settingNames() {
        // Read the English file off the jar.
        com.google.gson.JsonObject lang;
        // When the resource is not found, the stream is null. The InputStreamReader then throws a
        // NullPointerException, which is caught as a RuntimeException and reported as a failure.
        try (java.io.InputStream in = TopsyTurvy.class.getResourceAsStream("/assets/topsyturvy/lang/en_us.json")) {
            lang = com.google.gson.JsonParser.parseReader(
                new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException | RuntimeException e) {
            throw new Failed("cannot read en_us.json: " + e);
        }
        List<String> missing = new ArrayList<>();
        int count = 0;
        // Every section page key and every setting translation key must be present, and more than
        // 50 settings must be counted.
        for (Config.Section section : Config.SECTIONS) {
            if (!lang.has(Config.sectionKey(section.name()))) missing.add("page " + section.name());
            for (Setting<?> setting : section.settings()) {
                count++;
                if (!lang.has(setting.translationKey())) missing.add(setting.key);
            }
        }
        expect(missing.isEmpty() && count > 50, count + " settings checked, missing names: " + missing);
    }

    /** Whether the game lets a player try to sleep on this head, on its own. */
    private boolean maySleep(ServerPlayer player, BlockPos head) {
        BlockState state = nether.getBlockState(head);
        // The cast is not checked first. With no bed at head, the ClassCastException is reported
        // by check() as a failure.
        AbstractBedBlock bed = (AbstractBedBlock) state.getBlock();
        Either<Player.BedSleepingProblem, Unit> result =
            player.startSleepInBed(bed, state, bed.getBedRule(nether, head), head);
        // Gets the player out of bed so the next call starts awake.
        if (player.isSleeping()) player.stopSleeping();
        // Success, or failing only with OTHER_PROBLEM, counts as allowed.
        return result.left().map(problem -> problem == Player.BedSleepingProblem.OTHER_PROBLEM).orElse(true);
    }

    private static String name(Entity entity) {
        return entity == null ? "none" : entity.getType().toShortString();
    }

    /**
     * Runs at tick 100, 80 ticks after timedSetup built the scenes.
     */
    private void timedChecks(TimedSpots s) {
        check("sleep_needs_monsters", () -> {
            BlockPos foot = s.sleepFoot;
            placeBed(nether, foot);
            ServerPlayer player = player(nether, foot.east());
            BlockPos head = foot.north();

            // With nobody around, sleeping must not be allowed.
            boolean sleptAlone = maySleep(player, head);

            // The zombie is built in the nether by hand because spawn() always uses the overworld.
            // It stands three blocks east of the foot.
            Monster zombie = EntityTypes.ZOMBIE.create(nether, EntitySpawnReason.COMMAND);
            zombie.snapTo(foot.getX() + 3.5, foot.getY(), foot.getZ() + 0.5, 0, 0);
            nether.addFreshEntity(zombie);
            boolean sleptWithZombie = maySleep(player, head);
            zombie.discard();
            expect(!sleptAlone && sleptWithZombie,
                "slept with nobody around=" + sleptAlone + ", with a zombie next to the bed=" + sleptWithZombie);
        });
        check("witch_attacks_anything", () -> {
            LivingEntity target = s.hunter.getTarget();
            // Passes if the witch targets the pig, or the pig is dead or has lost health.
            expect(target == s.prey || !s.prey.isAlive()
                    || s.prey.getHealth() < s.prey.getMaxHealth(),
                "witch target with only a pig in range: " + (target == null ? "none" : target.getType().toShortString())
                    + ", pig hp=" + s.prey.getHealth());
        });
        check("inverted_redstone_torches", () -> {
            boolean unpowered = overworld.getBlockState(s.torchStone).getValue(RedstoneTorchBlock.LIT);
            boolean powered = overworld.getBlockState(s.torchPowered).getValue(RedstoneTorchBlock.LIT);
            expect(!unpowered && powered, "torch lit on stone=" + unpowered + ", on a redstone block=" + powered);
        });
        check("inverted_repeaters", () -> {
            boolean free = overworld.getBlockState(s.repeaterFree).getValue(RepeaterBlock.POWERED);
            boolean fed = overworld.getBlockState(s.repeaterFed).getValue(RepeaterBlock.POWERED);
            expect(free && !fed, "repeater on with no input=" + free + ", on with input=" + fed);
        });
        check("tnt_builds", () -> {
            int stone = 0;
            // All 26 stone blocks of the cube must still be there.
            for (BlockPos p : BlockPos.betweenClosed(s.tntPocket.offset(-1, -1, -1), s.tntPocket.offset(1, 1, 1))) {
                if (overworld.getBlockState(p).is(Blocks.STONE)) stone++;
            }
            int moss = 0;
            // The mossy-cobblestone search covers -6..6 in x and z and -4..8 in y, a 13×13×13 box,
            // and must find more than 60.
            for (BlockPos p : BlockPos.betweenClosed(s.tntPocket.offset(-6, -4, -6), s.tntPocket.offset(6, 8, 6))) {
                if (overworld.getBlockState(p).is(Blocks.MOSSY_COBBLESTONE)) moss++;
            }
            expect(stone == 26 && moss > 60,
                "stone cube under the TNT still has " + stone + "/26 blocks, mossy dome blocks: " + moss);
        });
        check("creepers_build", () -> {
            int moss = 0;
            // An 11×11×11 box around the blast point must hold more than 40 mossy cobblestone.
            for (BlockPos p : BlockPos.betweenClosed(s.creeperSpot.offset(-5, -5, -5), s.creeperSpot.offset(5, 5, 5))) {
                if (overworld.getBlockState(p).is(Blocks.MOSSY_COBBLESTONE)) moss++;
            }
            expect(moss > 40, "mossy cobblestone around the creeper blast: " + moss);
        });
        check("scalding_snowy_water", () -> {
            // Paint a patch of snowy biome.
            BlockPos pos = s.snowySpot;
            // Paints a 5×5×5 patch of snowy plains. Water there must scald, while the plains spot
            // at (0, 260) painted at tick 20 must not.
            command(overworld, "fillbiome " + (pos.getX() - 2) + " " + (pos.getY() - 2) + " " + (pos.getZ() - 2)
                + " " + (pos.getX() + 2) + " " + (pos.getY() + 2) + " " + (pos.getZ() + 2) + " minecraft:snowy_plains");
            expect(MoreInversions.scaldingWater(overworld, pos)
                    && !MoreInversions.scaldingWater(overworld, at(overworld, 0, 260)),
                "snowy plains water scalds, plains water does not");
        });
    }

    /**
     * A body that takes no arguments and reports by throwing; each check passes a lambda or method
     * reference.
     */
    private interface Check {
        void run();
    }

    /**
     * Skipped is caught before Failed because it extends Failed; otherwise a skip would count as a
     * failure. Errors that are not RuntimeExceptions are not caught here.
     */
    private void check(String name, Check check) {
        try {
            check.run();
            passes++;
            TopsyTurvy.LOG.info("TT_CHECK {} PASS", name);
        } catch (Skipped skipped) {
            // Neither a pass nor a failure; skip() has already logged why.
        } catch (Failed f) {
            failures.add(name + ": " + f.getMessage());
            TopsyTurvy.LOG.error("TT_CHECK {} FAIL {}", name, f.getMessage());
        } catch (RuntimeException e) {
            // Any other runtime exception, such as a NullPointerException, counts as a failure and
            // is logged with its stack trace.
            failures.add(name + ": " + e);
            TopsyTurvy.LOG.error("TT_CHECK {} FAIL exception", name, e);
        }
    }

    private void skip(String name, String why) {
        TopsyTurvy.LOG.warn("TT_CHECK {} SKIP {}", name, why);
        // Throwing stops the check body at once.
        throw new Skipped();
    }

    /**
     * Extends Failed so code that catches Failed also stops on a skip. check() tells the two apart
     * by the order of its catch blocks.
     */
    private static final class Skipped extends Failed {
        Skipped() {
            super("skipped");
        }
    }

    private static class Failed extends RuntimeException {
        Failed(String message) {
            super(message);
        }
    }

    private static void expect(boolean ok, String detail) {
        // A false condition throws at once, so a check with two expect calls stops at the first
        // one that fails.
        if (!ok) {
            throw new Failed(detail);
        }
        // Passes log what they measured too.
        TopsyTurvy.LOG.info("TT_DETAIL {}", detail);
    }

    private void netherCommand(String command) {
        command(nether, command);
    }

    /** Runs a command and returns its result. */
    private int commandResult(ServerLevel level, String command) {
        // Unlike command(), this throws Failed on any exception, since its caller needs the
        // number.
        try {
            return server.getCommands().getDispatcher().execute(command,
                server.createCommandSourceStack().withLevel(level)
                    .withPermission(PermissionSet.ALL_PERMISSIONS).withSuppressedOutput());
        } catch (Exception e) {
            throw new Failed("command '" + command + "' failed: " + e.getMessage());
        }
    }

    private boolean naturalSpawnOk(EntityType<? extends Mob> type, BlockPos pos) {
        // Runs two stages. First the placement rules with seed 7, then the mob's own
        // checkSpawnRules on a mob created at the block centre but never added to the level.
        if (!net.minecraft.world.entity.SpawnPlacements.checkSpawnRules(
                type, overworld, EntitySpawnReason.NATURAL, pos, RandomSource.create(7))) {
            return false;
        }
        Mob mob = type.create(overworld, EntitySpawnReason.NATURAL);
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        boolean ok = mob.checkSpawnRules(overworld, EntitySpawnReason.NATURAL);
        mob.discard();
        return ok;
    }

    private void command(ServerLevel level, String command) {
        // Runs with full permissions and with command output suppressed.
        CommandSourceStack source = server.createCommandSourceStack().withLevel(level)
            .withPermission(PermissionSet.ALL_PERMISSIONS).withSuppressedOutput();
        try {
            int result = server.getCommands().getDispatcher().execute(command, source);
            TopsyTurvy.LOG.info("TT_COMMAND '{}' -> {}", command, result);
        } catch (Exception e) {
            // A failed command is only logged as a warning. Checks that depend on it find out from
            // the world state.
            TopsyTurvy.LOG.warn("TT_COMMAND '{}' failed: {}", command, e.getMessage());
        }
    }

    private BlockPos at(ServerLevel level, int dx, int dz) {
        // The test-local origin, as an absolute position.
        BlockPos base = level == overworld ? helper.absolutePos(BlockPos.ZERO) : new BlockPos(0, 0, 0);
        // Overworld spots are 40 blocks past the test origin plus the offset. With an origin x of
        // 100 and dx 20, x is 160, so chunk 10 and chunks 9 to 11 are forced.
        int x = base.getX() + 40 + dx;
        int z = base.getZ() + 40 + dz;
        // Keep the chunks around the spot loaded.
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                level.setChunkForced((x >> 4) + cx, (z >> 4) + cz, true);
            }
        }
        // The MOTION_BLOCKING height is the first y above the highest motion-blocking block, so
        // the spot sits on the surface.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
        if (level == nether) {
            // Keep nether spots between y 40 and the roof.
            y = Math.max(y, 40);
            // Nether heights below 40 become 40, and heights above 120 also become 40. For
            // example, 128 becomes 40, 30 becomes 40 and 70 stays 70.
            if (y > 120) y = 40;
        }
        return new BlockPos(x, y, z);
    }

    /** Builds a glass-walled pool of the given depth and returns its top liquid block. */
    private BlockPos pool(BlockPos surface, Block liquid, int depth) {
        // Builds on a 5×5 footprint. The outer ring and the floor at dy = -depth - 1 are glass,
        // and the inner 3×3 holds liquid from dy -1 down to dy -depth. At dy 0 and 1 only the rim
        // is built, so it rises two blocks above the surface. With depth 1, the floor is at -2 and
        // the liquid at -1.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = -depth - 1; dy <= 1; dy++) {
                    boolean wall = Math.abs(dx) == 2 || Math.abs(dz) == 2 || dy == -depth - 1;
                    if (dy < 0 || wall) {
                        overworld.setBlockAndUpdate(surface.offset(dx, dy, dz),
                            wall ? Blocks.GLASS.defaultBlockState() : liquid.defaultBlockState());
                    }
                }
            }
        }
        // surface.below() is the top liquid layer.
        return surface.below();
    }

    /** A closed stone box; returns the air block inside it. */
    private BlockPos darkBox(BlockPos surface) {
        // Builds a 5×5×5 cube. The shell is stone and the inner 3×3×3, at dy 1 to 3, is air.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = 0; dy <= 4; dy++) {
                    boolean shell = Math.abs(dx) == 2 || Math.abs(dz) == 2 || dy == 0 || dy == 4;
                    overworld.setBlockAndUpdate(surface.offset(dx, dy, dz),
                        shell ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState());
                }
            }
        }
        // Returns the lowest interior air block, one above the floor.
        return surface.above();
    }

    private void placeBed(ServerLevel level, BlockPos foot) {
        // Stone goes under both halves so the bed has support.
        level.setBlockAndUpdate(foot.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(foot.north().below(), Blocks.STONE.defaultBlockState());
        BlockState bed = Blocks.BED.red().defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH);
        // Flag 3 updates neighbours and sends the change to clients. The head goes one block north
        // of the foot, matching FACING NORTH.
        level.setBlock(foot, bed.setValue(BedBlock.PART, BedPart.FOOT), 3);
        level.setBlock(foot.north(), bed.setValue(BedBlock.PART, BedPart.HEAD), 3);
    }

    private static BlockHitResult hit(BlockPos pos) {
        // A hit on the top face at the block centre.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    private ServerPlayer player(ServerLevel level, BlockPos pos) {
        ServerPlayer player = Services.PLATFORM.fakePlayer(level);
        player.setGameMode(GameType.SURVIVAL);
        // The mechanics under test need a vulnerable survival player.
        player.getAbilities().invulnerable = false;
        player.setPermanentlyInvulnerable(false);
        player.setInvulnerableTime(0);
        player.setHealth(player.getMaxHealth());
        player.clearFire();
        // Centres the player on the block, with the feet at the block's y.
        player.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        return player;
    }

    private <T extends Entity> T spawn(EntityType<T> type, BlockPos pos) {
        // Always creates the entity in the overworld. Nether mobs are built by hand where they are
        // needed.
        T entity = type.create(overworld, EntitySpawnReason.COMMAND);
        entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        if (entity instanceof Mob mob) {
            // Persistence keeps the mobs from despawning while checks wait hundreds of ticks.
            mob.setPersistenceRequired();
        }
        overworld.addFreshEntity(entity);
        return entity;
    }
}
