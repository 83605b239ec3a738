/*
 * Acts as the Forge entry point for the mod. The static block queues a loot modifier codec, an
 * ingredient serializer and a self-test function on deferred registers. The constructor attaches
 * those registers to the mod bus so the entries are created at registration time, then starts
 * settings sync and game-event wiring. Client-only setup runs only on the client.
 */
package com.galvavo.topsyturvy.forge;

import com.mojang.serialization.MapCodec;
import com.galvavo.topsyturvy.SelfTest;
import com.galvavo.topsyturvy.TopsyTurvy;
import com.galvavo.topsyturvy.forge.client.TopsyTurvyForgeClient;
import com.galvavo.topsyturvy.forge.data.ConfigSwitchIngredient;
import com.galvavo.topsyturvy.forge.data.InvertedLootModifier;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.crafting.ingredients.IIngredientSerializer;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(TopsyTurvy.MODID)
public final class TopsyTurvyForge {
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, TopsyTurvy.MODID);

    private static final DeferredRegister<IIngredientSerializer<?>> INGREDIENTS =
            DeferredRegister.create(ForgeRegistries.Keys.INGREDIENT_SERIALIZERS, TopsyTurvy.MODID);

    private static final DeferredRegister<Consumer<GameTestHelper>> TEST_FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, TopsyTurvy.MODID);

    static {
        // The loot modifier and ingredient names must match the ids that data files refer to.
        LOOT_MODIFIERS.register("inverted", () -> InvertedLootModifier.CODEC);
        INGREDIENTS.register("config_switch", () -> ConfigSwitchIngredient.SERIALIZER);
        TEST_FUNCTIONS.register(SelfTest.ID, () -> SelfTest::run);
    }

    public TopsyTurvyForge(FMLJavaModLoadingContext context) {
        var modBus = context.getModBusGroup();
        // These registers take effect only once attached to the mod bus.
        LOOT_MODIFIERS.register(modBus);
        INGREDIENTS.register(modBus);
        TEST_FUNCTIONS.register(modBus);
        ForgeSettings.init();
        ForgeEvents.register();
        // The dist check keeps client classes from loading on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            TopsyTurvyForgeClient.init(context);
        }
    }
}
