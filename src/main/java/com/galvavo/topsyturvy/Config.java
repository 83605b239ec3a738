/*
 * Declares every tunable setting as a public static constant and groups the settings into named
 * sections in the order they appear in the source. Class initialization runs from top to bottom.
 * Each static block calls section(), which makes a new Section current and appends it to the
 * shared list. Each bool, integer or num call that follows builds a Setting tagged with that
 * section's name and appends it to the current section's list. After the last section, the list is
 * exposed read-only, and all() and chaos() flatten it on demand while on and num read values
 * through each setting's get method.
 */
package com.galvavo.topsyturvy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every tweak, in one place.
 *
 * <p>Each field below is a {@link Setting}, created in its section. {@link #SECTIONS}
 * groups the settings in screen order.
 */
public final class Config {
    /** A config section: its name, its description, and its settings, all in order. */
    public record Section(String name, String comment, List<Setting<?>> settings) {}

    /** All sections, in screen order. */
    private static final List<Section> SECTION_LIST = new ArrayList<>();
    /**
     * The section that the bool, integer and num helpers append to. It stays null until the first
     * static section block runs and is reassigned only by section(), so every setting lands in the
     * nearest section declared above it in the source.
     */
    private static Section current;

    /**
     * The class holds only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private Config() {}

    /** Translation key for a setting. */
    static String key(String id) { return "topsyturvy.configuration." + id; }

    /** Translation key for a section. */
    public static String sectionKey(String sectionName) { return key(sectionName); }

    /**
     * The name serves as the section's label and, through sectionKey, as the suffix of its
     * translation key, so "fluids" maps to topsyturvy.configuration.fluids. Settings use the same
     * prefix through key, so the keys stay distinct only while no setting id equals a section
     * name.
     */
    private static void section(String name, String comment) {
        // Each section gets its own fresh, growable list so later add calls can append to it.
        // Replacing current means no later call reaches an earlier section's list.
        current = new Section(name, comment, new ArrayList<>());
        // The section is appended when it is created, not when its first setting arrives. This
        // fixes the screen order to the order of the static blocks in the source, and a section
        // block with no settings after it would still appear, with an empty list.
        SECTION_LIST.add(current);
    }

    /**
     * Appends to whichever section is current and returns the same object, typed as its own
     * subclass, so each helper can hand a Setting.Bool, Setting.Int or Setting.Num straight to its
     * field initializer. Called before any section() call, current.settings() would throw a
     * NullPointerException because current is still null.
     */
    private static <S extends Setting<?>> S add(S setting) { current.settings().add(setting); return setting; }

    /**
     * Builds a boolean toggle tagged with the current section's name. The id string is what key
     * turns into a translation key, so invertBeds becomes topsyturvy.configuration.invertBeds
     * whatever the Java field is called.
     */
    private static Setting.Bool bool(String id, boolean def, String comment) {
        return add(new Setting.Bool(current.name(), id, def, comment));
    }

    /**
     * Builds an integer setting, passing the default, min and max straight to Setting.Int along
     * with the current section name. This helper does not check that the default lies between the
     * bounds, so each call site has to keep that rule itself. For example, lavaRainFireSeconds
     * passes 4 with bounds 1 and 30.
     */
    private static Setting.Int integer(String id, int def, int min, int max, String comment) {
        return add(new Setting.Int(current.name(), id, def, min, max, comment));
    }

    /**
     * The floating-point counterpart of integer(). It shares the name num with the two public
     * accessors but takes five parameters, so overload resolution keeps the private builder and
     * the one-argument readers apart.
     */
    private static Setting.Num num(String id, double def, double min, double max, String comment) {
        return add(new Setting.Num(current.name(), id, def, min, max, comment));
    }

    // ========== dimensions ==========
    static { section("dimensions", "Beds and respawn anchors"); }
    /**
     * Field initializers and static blocks run in source order, so this call sees the dimensions
     * section created by the block just above. Moving a field above its section block would attach
     * it to the previous section. Moving it above the first block would fail, since current would
     * still be null.
     */
    public static final Setting.Bool INVERT_BEDS = bool("invertBeds", true,
            "Beds explode in the Overworld (Intentional Game Design) and are safe to sleep in in the Nether and the End.");
    public static final Setting.Bool NETHER_SLEEP_SKIPS_NIGHT = bool("netherSleepSkipsNight", true,
            "A full night's sleep in a Nether or End bed also skips the night in the Overworld.");
    public static final Setting.Bool INVERT_RESPAWN_ANCHORS = bool("invertRespawnAnchors", true,
            "Respawn anchors work everywhere except the Nether, where they explode.");

    // ========== fluids ==========
    static { section("fluids", "Water and lava"); }
    /**
     * The first fluids setting, placed after the fluids block, so current has already moved off
     * dimensions and the three bed and anchor toggles above stay in their own section.
     */
    public static final Setting.Bool WATER_BURNS = bool("waterBurns", true,
            "Entities in water catch fire and take lava damage. Water no longer puts out burning entities.");
    public static final Setting.Bool LAVA_SOOTHES = bool("lavaSoothes", true,
            "Lava no longer burns or hurts entities and puts out fire, like water used to.");
    public static final Setting.Bool SWAP_FLUID_INTERACTIONS = bool("swapFluidInteractions", true,
            "Water is what hardens when the two meet: water source + lava = obsidian, flowing water + lava = cobblestone, water falling onto lava = stone. Lava touching water no longer hardens.");
    public static final Setting.Bool SWAP_FLUID_FLOW = bool("swapFluidFlow", true,
            "Water flows slowly and not far, like Overworld lava (faster in the Nether). Lava flows fast and far like water. Infinite sources swap too: two lava sources make a new one, water uses the lavaSourceConversion game rule.");
    public static final Setting.Bool WATER_IN_NETHER = bool("waterInNether", true,
            "Water no longer evaporates in the Nether: buckets, ice and sponges work there.");
    public static final Setting.Bool LAVA_HYDRATES_FARMLAND = bool("lavaHydratesFarmland", true,
            "Farmland is kept moist by lava within 4 blocks instead of water.");
    /**
     * Here the field name and the id differ. The id iceAlwaysLeavesWater, not ICE_ALWAYS_MELTS, is
     * what Setting receives and what forms the translation key, so renaming the field changes only
     * Java references while renaming the id changes the key.
     */
    public static final Setting.Bool ICE_ALWAYS_MELTS = bool("iceAlwaysLeavesWater", true,
            "Breaking ice always leaves (burning) water behind - also in the Nether and with nothing below it. Silk Touch still picks the ice up.");
    public static final Setting.Bool BOATS_ON_LAVA = bool("boatsOnLava", true,
            "Boats and rafts float on lava like on water, and lava does not burn them.");

    // ========== weather ==========
    static { section("weather", "Lava rain"); }
    public static final Setting.Bool LAVA_RAIN = bool("lavaRain", true,
            "Rain is lava: it sets players standing in it on fire, no longer puts out fires, fills cauldrons with lava and no longer moistens farmland. It never places lava blocks.");
    /**
     * Defaults to false, so chaos() returns it. In source order it is the first off-by-default
     * toggle and therefore heads that list.
     */
    public static final Setting.Bool LAVA_RAIN_BURNS_MOBS = bool("lavaRainBurnsMobs", false,
            "Lava rain also sets mobs and animals on fire, not only players.");
    /**
     * An Int in the weather section with default 4 and bounds 1 to 30. Reading it through
     * Config.num(Setting.Int) yields an int, 4 before any change.
     */
    public static final Setting.Int LAVA_RAIN_FIRE_SECONDS = integer("lavaRainFireSeconds", 4, 1, 30,
            "How long lava rain keeps you burning after you get out of it, in seconds.");
    public static final Setting.Bool LAVA_RAIN_TEXTURE = bool("lavaRainTexture", true,
            "Client only: draw rain as glowing lava drops and make it sizzle where it lands.");

    // ========== mining ==========
    static { section("mining", "Mining"); }
    public static final Setting.Bool DIRT_NEEDS_SHOVEL = bool("dirtNeedsShovel", true,
            "Dirt, grass, podzol, mycelium, paths and farmland (block tag topsyturvy:needs_shovel) only drop with a shovel and are slow to dig by hand.");
    /**
     * A Num with default 3.0 and bounds 1.0 to 20.0. It is read through Config.num(Setting.Num),
     * which returns a double, 3.0 by default.
     */
    public static final Setting.Num DIRT_HARDNESS_MULTIPLIER = num("dirtHardnessMultiplier", 3.0, 1.0, 20.0,
            "How much harder the needs_shovel blocks are to dig. 3 makes dirt as hard as stone.");
    public static final Setting.Bool HAND_MINES_STONE = bool("handMinesStone", true,
            "Every block that needs a pickaxe (stone, ores, obsidian...) drops with any item or a bare hand, and a bare hand mines them as fast as an iron pickaxe.");
    public static final Setting.Bool PICKAXES_SLOW_ON_STONE = bool("pickaxesSlowOnStone", true,
            "Pickaxes mine stone-type blocks at plain fist speed (tier and Efficiency don't help) - slower than a bare hand.");
    public static final Setting.Bool ORES_FIST_ONLY = bool("oresFistOnly", true,
            "Ores (block tag topsyturvy:fist_only, all vanilla ores) only drop when mined with a bare fist; anything held drops nothing and is very slow. Blocks in topsyturvy:vanilla_mining (ancient debris) keep their vanilla rules.");
    public static final Setting.Bool PICKAXE_DIGS_DIRT = bool("pickaxeDigsDirt", true,
            "Pickaxes dig dirt, grass and the other needs_shovel blocks as fast as they mine stone (tier and Efficiency count).");

    // ========== mobs ==========
    static { section("mobs", "Mobs"); }
    public static final Setting.Bool MONSTERS_BURN_AT_NIGHT = bool("monstersBurnAtNight", true,
            "Zombies, skeletons, phantoms and the like burn under the night sky instead of in daylight.");
    /**
     * The id allMonstersBurnAtNight differs from the field name ALL_MONSTERS_BURN, and the key
     * follows the id. With a false default, this toggle is the second entry chaos() returns.
     */
    public static final Setting.Bool ALL_MONSTERS_BURN = bool("allMonstersBurnAtNight", false,
            "Every hostile mob burns at night, not only the ones that burn in daylight in vanilla.");
    public static final Setting.Bool MONSTERS_SPAWN_IN_LIGHT = bool("monstersSpawnInLight", true,
            "In dimensions with a sky, monsters only spawn in bright places: in daylight or next to torches. Dark caves stay empty.");
    /**
     * An Int with default 8 inside bounds 1 to 15. It belongs to the mobs section because the mobs
     * block is the last section() call above it.
     */
    public static final Setting.Int SPAWN_MIN_LIGHT = integer("spawnMinLight", 8, 1, 15,
            "The light level a spot needs before monsters spawn there.");
    /**
     * A Num with default 0.25 and bounds 0.0 to 1.0. The default sits inside the bounds, as the
     * integer and num helpers require of their callers.
     */
    public static final Setting.Num OVERWORLD_ENDERMAN_RATE = num("overworldEndermanRate", 0.25, 0.0, 1.0,
            "How often endermen spawn in the Overworld compared to vanilla (1.0 = vanilla, 0 = never).");
    public static final Setting.Bool MOBS_SWIM = bool("mobsSwim", true,
            "Zombies, skeletons, piglins and iron golems (entity tag topsyturvy:learns_to_swim) swim instead of sinking.");
    public static final Setting.Bool FISH_BREATHE_AIR = bool("fishBreatheAir", true,
            "Fish, squid, dolphins, axolotls, tadpoles and nautiluses (entity tag topsyturvy:breathes_air) live happily on land but drown in water.");
    public static final Setting.Bool SWAP_BLAZE_ENDERMAN_DROPS = bool("swapBlazeEndermanDrops", true,
            "Blazes drop ender pearls and endermen drop blaze rods.");
    public static final Setting.Bool RANDOM_WITCH_POTIONS = bool("randomWitchPotions", true,
            "Witches throw a completely random potion every time.");
    /**
     * A Num with default 0.3 inside bounds 0.0 to 1.0. Like every Num and Int, it is left out of
     * chaos(), which only looks at Bool settings.
     */
    public static final Setting.Num WITCH_LINGERING_CHANCE = num("witchLingeringChance", 0.3, 0.0, 1.0,
            "Chance that a witch throws a lingering potion (leaves a cloud) instead of a splash potion. 0 = never.");
    public static final Setting.Bool BONES_ANGER_DOGS = bool("bonesAngerDogs", false,
            "Feeding a wolf a bone makes it attack you instead of taming it; a tame dog forgets its owner and turns on you. Off by default.");
    public static final Setting.Bool ANIMALS_HUNT_MONSTERS_HELP = bool("animalsHuntMonstersHelp", false,
            "Animals attack players, while monsters leave players alone and attack whatever is attacking a player. Off by default.");
    public static final Setting.Bool MOB_CIVIL_WAR = bool("mobCivilWar", false,
            "Every hostile and neutral mob attacks every other hostile or neutral mob, whatever its kind - zombies vs skeletons, creepers vs endermen, wolves vs golems. They still go for players too. Off by default.");
    /**
     * One of a run of false-default toggles in the mobs section, from bonesAngerDogs through
     * mobProjectiles. chaos() returns them in this same order.
     */
    public static final Setting.Bool RANDOM_MOB_SPAWNS = bool("randomMobSpawns", false,
            "Every naturally spawning mob is replaced by a random mob of any kind (bosses excluded). Where and how many mobs spawn stays the same. Off by default.");
    public static final Setting.Bool RANDOM_PROJECTILES = bool("randomProjectiles", false,
            "Whatever a mob or player shoots or throws flies out as a random projectile (arrows, tridents, fireballs, wither skulls, wind charges, potions, eggs, pearls...) with the same speed and direction. Overrides the witches' random potions. Off by default.");
    public static final Setting.Bool MOB_PROJECTILES = bool("mobProjectiles", false,
            "Mobs and players launch a random mob instead of their projectile, with the projectile's speed and direction (works with or without Random Projectiles). Launched mobs despawn like monsters, at most 30 within 32 blocks. Off by default.");
    public static final Setting.Bool CATS_FEAR_CREEPERS = bool("catsFearCreepers", true,
            "Cats and ocelots run away from creepers, and creepers no longer run from cats.");
    public static final Setting.Bool ENDERMEN_LOVE_WATER = bool("endermenLoveWater", true,
            "Water, rain and splash water no longer hurt endermen or make them teleport; dry, sunny weather under open sky does instead (they dry out and teleport away looking for shade).");
    public static final Setting.Bool ENDERMITES_HUNT_ENDERMEN = bool("endermitesHuntEndermen", true,
            "Endermen are scared of endermites and run from them instead of attacking them; endermites chase endermen.");
    public static final Setting.Bool ENDERMEN_CARRY_MOBS = bool("endermenCarryMobs", true,
            "Endermen pick up nearby mobs (chickens, sheep, the odd zombie) instead of blocks, and drop them somewhere else.");
    public static final Setting.Bool WITCHES_ATTACK_EVERYTHING = bool("witchesAttackEverything", true,
            "Witches attack any living thing within their 10-block throwing range (animals, villagers, other mobs), but switch to a player whenever one is in reach.");

    // ========== nether ==========
    static { section("nether", "Fortresses and bastions"); }
    /**
     * The nether block made a new current section, so these gold, spawner and spawn swaps are
     * listed under "Fortresses and bastions" and not under mobs.
     */
    public static final Setting.Bool SWAP_FORTRESS_BASTION_SPAWNS = bool("swapFortressBastionSpawns", true,
            "Blazes only spawn naturally inside bastions; piglins and piglin brutes spawn inside fortresses instead.");
    public static final Setting.Bool BASTION_BLAZES = bool("bastionBlazes", true,
            "New bastions: the piglins and brutes that come with the structure are blazes, and the treasure room's magma cube spawner is a blaze spawner.");
    public static final Setting.Bool FORTRESS_PIGLIN_SPAWNERS = bool("fortressPiglinSpawners", true,
            "New fortresses: the blaze spawner is a piglin spawner.");
    public static final Setting.Bool PIGLINS_IGNORE_GOLD = bool("piglinsIgnoreGold", true,
            "Piglins attack you whether you wear gold or not.");
    public static final Setting.Bool BLAZES_RESPECT_GOLD = bool("blazesRespectGold", true,
            "Blazes leave you alone while you wear a piece of gold armor - until you hit one; then every blaze nearby comes for you.");

    // ========== structures ==========
    static { section("structures", "Structures"); }
    public static final Setting.Bool SWAP_ABANDONED_VILLAGES = bool("swapAbandonedVillages", true,
            "New villages: the ordinary ones generate as abandoned (zombie) villages, but with living villagers and iron golems spawning as usual; the rare abandoned ones generate as ordinary villages, full of zombie villagers and with no iron golem.");
    /**
     * The only false-default toggle in the structures section. It follows the mobs entries in
     * chaos() and comes before the three in the items section.
     */
    public static final Setting.Bool RANDOM_STRUCTURES = bool("randomStructures", false,
            "New chunks: every structure is replaced by a random structure of any kind, from any dimension (villages may be bastions, ocean monuments may be woodland mansions). Off by default.");

    // ========== items ==========
    static { section("items", "Blocks, items and crops"); }
    public static final Setting.Bool SAND_DROPS_FLINT = bool("sandDropsFlint", true,
            "Sand and red sand sometimes drop flint instead of themselves, like gravel used to.");
    /**
     * A Num with default 0.10 in bounds 0.0 to 1.0, placed right after sandDropsFlint so the two
     * appear next to each other on the screen.
     */
    public static final Setting.Num SAND_FLINT_CHANCE = num("sandFlintChance", 0.10, 0.0, 1.0,
            "Chance that sand drops flint.");
    public static final Setting.Bool GRAVEL_NO_FLINT = bool("gravelNoFlint", true,
            "Gravel never drops flint.");
    public static final Setting.Bool RANDOM_BLOCK_DROPS = bool("randomBlockDrops", false,
            "Every block drops random items, re-rolled on every break (same number of stacks; blocks that drop nothing give one random item). Operator-only items are never picked. Off by default.");
    public static final Setting.Bool RANDOM_DROP_AMOUNT = bool("randomDropAmount", false,
            "Every block drop (normal or random) is multiplied by a random amount, from 1x up to the max multiplier; it can go past the stack limit and then drops as several stacks. Off by default.");
    /**
     * An Int with default 10 and bounds 2 to 100. The lower bound is 2, not 1, so the highest
     * multiplier that can be set is always at least 2.
     */
    public static final Setting.Int MAX_DROP_MULTIPLIER = integer("maxDropMultiplier", 10, 2, 100,
            "The highest multiplier Random Drop Amount can roll.");
    /**
     * The last false-default toggle in source order. Every setting after it defaults to true, so
     * this is the final entry chaos() returns.
     */
    public static final Setting.Bool SAND_FALLS_UP = bool("sandFallsUp", false,
            "Sand, red sand and gravel fall upward: with free space above they rise until they hit a ceiling (or fly off and drop as an item), and they never fall down. Only within 2 chunks of a player, to save lag. Off by default.");
    public static final Setting.Bool GRAVEL_SMELTS_TO_GLASS = bool("gravelSmeltsToGlass", true,
            "Gravel smelts into glass and sand no longer does.");
    public static final Setting.Bool INVERTED_CROP_DROPS = bool("invertedCropDrops", true,
            "Fully grown crops only give back their seed; breaking a crop that is still growing gives the full harvest (block tag topsyturvy:inverted_crops).");

    // ========== raids ==========
    static { section("raids", "Raids"); }
    /**
     * The raids section holds only this one toggle. section() still gives it its own Section, so
     * it appears as a separate group with its own translation key.
     */
    public static final Setting.Bool RAIDS_ANYWHERE_BUT_VILLAGES = bool("raidsAnywhereButVillages", true,
            "Bad Omen starts a raid wherever you are in the Overworld - except inside a village, where nothing happens.");

    // ========== food ==========
    static { section("food", "Food and farming"); }
    public static final Setting.Bool ROTTEN_FLESH_FEAST = bool("rottenFleshFeast", true,
            "Rotten flesh fills you up like steak and never gives you Hunger.");
    public static final Setting.Bool BAD_MILK = bool("badMilk", true,
            "Milk no longer cures anything: it gives you every bad status effect for 10 seconds instead.");
    public static final Setting.Bool LAVA_COWS = bool("lavaCows", true,
            "Using a bucket on a cow or mooshroom fills it with lava instead of milk.");
    public static final Setting.Bool BACKWARDS_BREEDING = bool("backwardsBreeding", true,
            "Feeding an animal its breeding food turns it back into a baby (and makes babies even younger) instead of breeding.");
    public static final Setting.Bool CROPS_GROW_IN_DARK = bool("cropsGrowInDark", true,
            "Crops and melon/pumpkin stems only grow where it is dark right now (night, unlit rooms, caves) and stall in daylight or torchlight. They no longer need light to stay planted.");
    public static final Setting.Bool MUSHROOMS_LIKE_DAYLIGHT = bool("mushroomsLikeDaylight", true,
            "Mushrooms only stay and spread in bright light (13+) and pop off in the dark (mycelium and podzol still hold them anywhere).");
    public static final Setting.Bool SHEARS_REGROW_WOOL = bool("shearsRegrowWool", true,
            "Shearing a bald sheep makes its wool grow back; a woolly sheep that eats grass drops its wool and goes bald.");
    public static final Setting.Bool EGGS_USUALLY_HATCH = bool("eggsUsuallyHatch", true,
            "A thrown egg hatches a chicken except 1 time in 8 (vanilla: only 1 time in 8).");
    public static final Setting.Bool DEADLY_BONE_MEAL = bool("deadlyBoneMeal", true,
            "Bone meal kills plants: crops, saplings and flowers die (dead bush where it can stand), grass turns to dirt.");

    // ========== redstone ==========
    static { section("redstone", "Redstone and explosions"); }
    public static final Setting.Bool INVERTED_REDSTONE_TORCHES = bool("invertedRedstoneTorches", true,
            "Redstone torches are on while the block they stand on is powered and off otherwise.");
    public static final Setting.Bool INVERTED_REPEATERS = bool("invertedRepeaters", true,
            "Repeaters output a signal while their input is off, and stop while it is on - so they are on by default.");
    public static final Setting.Bool TNT_BUILDS = bool("tntBuilds", true,
            "TNT destroys no blocks; like a creeper it builds a hollow mossy cobblestone dome around the blast. It still hurts.");
    public static final Setting.Bool CREEPERS_BUILD = bool("creepersBuild", true,
            "Creeper explosions destroy no blocks; they build a hollow mossy cobblestone dome around the blast instead. They still hurt.");

    // ========== enchanting ==========
    static { section("enchanting", "Enchanting"); }
    public static final Setting.Bool ENCHANTING_GIVES_LEVELS = bool("enchantingGivesLevels", true,
            "The enchanting table needs no levels and gives you the levels it would have cost (lapis is still used).");
    public static final Setting.Bool VANISHING_KEEPS = bool("vanishingKeeps", true,
            "Curse of Vanishing keeps the item when you die: it comes back with you when you respawn.");

    // ========== trading ==========
    static { section("trading", "Trading"); }
    public static final Setting.Bool VILLAGERS_TRADE_BACKWARDS = bool("villagersTradeBackwards", true,
            "New villager trades run backwards: what they used to sell, they now buy from you for emeralds, and what they used to buy, they now sell - as junk.");
    public static final Setting.Bool VILLAGERS_FEAR_GOLEMS = bool("villagersFearGolems", true,
            "Villagers run away from iron golems.");
    public static final Setting.Bool VILLAGERS_WORK_AT_NIGHT = bool("villagersWorkAtNight", true,
            "Villagers sleep during the day and work all night (children play at night).");
    public static final Setting.Bool TRADER_BUYS_EVERYTHING = bool("traderBuysEverything", true,
            "The wandering trader buys one of anything in your inventory for an absurd pile of emeralds (each item once per trader).");

    // ========== climate ==========
    static { section("climate", "Climate, lightning and sleep"); }
    public static final Setting.Bool LIGHTNING_FROM_GROUND = bool("lightningFromGround", true,
            "Client side: lightning bolts grow up out of the ground, with sparks and smoke where they come out.");
    public static final Setting.Bool INVERTED_CLIMATE = bool("invertedClimate", true,
            "Overworld biome temperatures are mirrored: deserts, savannas and badlands get rain and snow (and freeze over), snowy biomes are hot and only get (lava) rain. Applies to weather now and to newly generated terrain.");
    public static final Setting.Bool SCALDING_COLD_WATER = bool("scaldingColdWater", true,
            "Water in (formerly) snowy biomes burns twice as hard.");
    public static final Setting.Bool LONG_NIGHTS = bool("longNights", true,
            "Nights last longer than days: about 6 minutes of day and 14 of night (vanilla is about even). A full cycle still takes 20 minutes.");
    public static final Setting.Bool PHANTOMS_HUNT_SLEEPERS = bool("phantomsHuntSleepers", true,
            "Phantoms come for players who slept in the last three days (in any dimension); staying awake keeps them away.");
    /**
     * The last setting registered. SECTIONS is declared after it, so by the time that wrapper is
     * built every static block and field initializer has run and no later setting can be appended.
     */
    public static final Setting.Bool SLEEP_NEEDS_MONSTERS = bool("sleepNeedsMonsters", true,
            "You can only sleep with monsters nearby. With none around: \"You may not rest now. There are no monsters nearby.\"");

    /** All sections, in screen order. */
    public static final List<Section> SECTIONS = Collections.unmodifiableList(SECTION_LIST);

    /** Every setting, in screen order. */
    public static List<Setting<?>> all() {
        // Builds a new list on each call, so a caller can modify the result without affecting any
        // Section. The order runs section by section and, within each section, by registration, so
        // invertBeds comes first and sleepNeedsMonsters last.
        List<Setting<?>> out = new ArrayList<>();
        // Reads through SECTIONS, the unmodifiable wrapper over SECTION_LIST, and appends each
        // section's settings list whole, keeping their relative order.
        SECTIONS.forEach(section -> out.addAll(section.settings()));
        return out;
    }

    /** Every toggle that is off by default, in screen order. */
    public static List<Setting.Bool> chaos() {
        // A fresh list on each call, like all(), holding only toggles.
        List<Setting.Bool> out = new ArrayList<>();
        // Walks the flattened list from all(), so the result keeps screen order without visiting
        // the sections itself.
        for (Setting<?> setting : all()) {
            // The pattern match keeps only Bool settings and tests the declared defaultValue, not
            // the value get() returns. The result is therefore the same however the toggles have
            // been changed, and Int and Num settings are skipped whatever their defaults.
            if (setting instanceof Setting.Bool bool && !bool.defaultValue) out.add(bool);
        }
        // Returns an empty list if no toggle defaults to false. With the toggles declared above,
        // it returns lavaRainBurnsMobs first and sandFallsUp last.
        return out;
    }

    /**
     * Returns get() rather than defaultValue, unlike chaos(). This is the read to use when
     * behaviour should follow the setting's value and not its default.
     */
    public static boolean on(Setting.Bool setting) { return setting.get(); }
    /**
     * Overloaded with the Int reader below: the argument's static type chooses the method, and
     * this one returns a double for a Num.
     */
    public static double num(Setting.Num setting) { return setting.get(); }
    /**
     * Takes Setting.Int and returns an int, so a call such as num(SPAWN_MIN_LIGHT) gives 8 by
     * default with no cast from double.
     */
    public static int num(Setting.Int setting) { return setting.get(); }
}
