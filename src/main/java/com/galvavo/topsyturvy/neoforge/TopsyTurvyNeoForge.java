/*
 * Entry point for the mod on NeoForge. The static initializers queue a loot-modifier codec, an
 * ingredient type and the self-test function on deferred registers. The constructor then registers
 * the synced config, attaches those registers to the mod bus, subscribes the game-event handlers,
 * and adds the game-test registration listener. Entries are queued while the class initializes,
 * before the constructor runs, so they are in place when the registers are attached.
 */
package com.galvavo.topsyturvy.neoforge;

import com.mojang.serialization.MapCodec;
import com.galvavo.topsyturvy.SelfTest;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.neoforge.data.ConfigSwitchIngredient;
import com.galvavo.topsyturvy.neoforge.data.InvertedLootModifier;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.crafting.IngredientType;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@Mod(TopsyTurvy.MODID)
public class TopsyTurvyNeoForge {
    /**
     * Each register is namespaced by MODID, so every entry id is modid:name.
     */
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, TopsyTurvy.MODID);
    private static final DeferredRegister<IngredientType<?>> INGREDIENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.INGREDIENT_TYPES, TopsyTurvy.MODID);
    private static final DeferredRegister<Consumer<GameTestHelper>> TEST_FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, TopsyTurvy.MODID);

    /** The self-test body, run in-world by the {@code selftest} game test below. */
    static {
        // The function is keyed by SelfTest.ID. registerSelfTest builds its ResourceKey from the
        // same id, so the two must stay equal.
        TEST_FUNCTIONS.register(SelfTest.ID, () -> SelfTest::run);
    }

    /** Codec for the inverted global loot modifier. */
    public static final Supplier<MapCodec<InvertedLootModifier>> INVERTED_LOOT =
            LOOT_MODIFIERS.register("inverted", () -> InvertedLootModifier.CODEC);

    /** Ingredient type for {@link ConfigSwitchIngredient}. */
    public static final Supplier<IngredientType<ConfigSwitchIngredient>> CONFIG_SWITCH_INGREDIENT =
            INGREDIENT_TYPES.register("config_switch",
                    () -> new IngredientType<>(ConfigSwitchIngredient.CODEC));

    /**
     * NeoForge calls this constructor with the mod's own event bus and container.
     */
    public TopsyTurvyNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        // SYNCED -> the server's values are pushed to clients.
        modContainer.registerConfig(ModConfig.Type.SYNCED, NeoConfig.SPEC);
        // Attaching the registers to the mod bus lets their queued entries be registered during
        // the registry events. Entries queued after this point would not go through.
        LOOT_MODIFIERS.register(modEventBus);
        INGREDIENT_TYPES.register(modEventBus);
        TEST_FUNCTIONS.register(modEventBus);
        // Registering the class object, not an instance, subscribes its static @SubscribeEvent
        // methods to the game bus.
        NeoForge.EVENT_BUS.register(NeoForgeEvents.class);
        // Registration of the game test is left until NeoForge fires RegisterGameTestsEvent.
        modEventBus.addListener(RegisterGameTestsEvent.class, TopsyTurvyNeoForge::registerSelfTest);
    }

    /**
     * Registers {@link SelfTest} as an in-world game test.
     */
    private static void registerSelfTest(RegisterGameTestsEvent event) {
        // The test environment uses the same id as the test and its function.
        Holder<TestEnvironmentDefinition<?>> env =
                event.registerEnvironment(TopsyTurvy.id(SelfTest.ID));
        // This key points at the function registered in the static block above.
        ResourceKey<Consumer<GameTestHelper>> fn =
                ResourceKey.create(Registries.TEST_FUNCTION, TopsyTurvy.id(SelfTest.ID));
        // The test id, the environment, the function key and the structure id passed to TestData
        // all come from SelfTest.ID. SelfTest.MAX_TICKS sets how long the test may run.
        event.registerTest(TopsyTurvy.id(SelfTest.ID),
                data -> new FunctionGameTestInstance(fn, data),
                new TestData(env, TopsyTurvy.id(SelfTest.ID), SelfTest.MAX_TICKS, 0, true));
    }
}
