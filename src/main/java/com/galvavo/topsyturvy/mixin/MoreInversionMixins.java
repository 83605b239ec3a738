/*
 * Reshapes vanilla outcomes for food, cows, redstone, enchanting, villagers and climate through
 * nested mixin classes, each hooking single methods or call sites. Each hook checks a Config
 * option, or MoreInversions.climateInverted for biomes, and passes vanilla's value through
 * unchanged when that check fails. RETURN injections let vanilla compute its answer before it is
 * negated or overridden, HEAD injections replace the answer outright, and the wrap, argument and
 * expression hooks swap one value inside a vanilla method. Changes that go beyond a return value
 * are handed to MoreInversions helpers: harmful milk, stashing vanishing-cursed items and
 * reversing trades.
 */
package com.galvavo.topsyturvy.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.galvavo.topsyturvy.Config;
import com.galvavo.topsyturvy.MoreInversions;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.sensing.VillagerHostilesSensor;
import net.minecraft.world.entity.animal.cow.AbstractCow;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ClearAllStatusEffectsConsumeEffect;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RedstoneWallTorchBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * More inversions of the same shape: intercept a vanilla answer
 * near its source, hand back the inverse.
 *
 * <p>Grouped in one container for easy skimming; Mixin reads the {@code @Mixin}
 * target, never the nesting.
 */
final class MoreInversionMixins {

    /**
     * Only the nested classes are used, so no instance is ever made.
     */
    private MoreInversionMixins() {}

    // --- Food ----------------------------------------------------------------

    /** Rotten flesh fills as much as cooked beef. */
    @Mixin(FoodProperties.class)
    abstract static class Food {
        @WrapOperation(method = "onConsume",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/food/FoodData;eat(Lnet/minecraft/world/food/FoodProperties;)V"))
        private void topsyturvy$fleshFeast(FoodData data, FoodProperties props, Operation<Void> original,
                @Local(argsOnly = true) ItemStack stack) {
            // When the stack is rotten flesh and the option is on, cooked beef's properties reach
            // FoodData, so nutrition and saturation are beef's; any other item passes its own
            // properties.
            original.call(data, stack.is(Items.ROTTEN_FLESH) && Config.on(Config.ROTTEN_FLESH_FEAST)
                    ? Foods.COOKED_BEEF : props);
        }
    }

    /** Rotten flesh applies no status effects, so no hunger. */
    @Mixin(ApplyStatusEffectsConsumeEffect.class)
    abstract static class NoFleshHunger {
        /**
         * Returning false at HEAD skips applying the status effects listed on rotten flesh; every
         * other item, and rotten flesh with the option off, runs vanilla's apply.
         */
        @Inject(method = "apply", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$noHunger(Level level, ItemStack stack, LivingEntity entity,
                CallbackInfoReturnable<Boolean> cir) {
            if (stack.is(Items.ROTTEN_FLESH) && Config.on(Config.ROTTEN_FLESH_FEAST))
                cir.setReturnValue(false);
        }
    }

    /** Milk does harm instead of clearing effects. */
    @Mixin(ClearAllStatusEffectsConsumeEffect.class)
    abstract static class Milk {
        @Inject(method = "apply", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$badMilk(Level level, ItemStack stack, LivingEntity entity,
                CallbackInfoReturnable<Boolean> cir) {
            // Vanilla's clearing never runs while the option is on, so existing effects stay on
            // the drinker.
            if (Config.on(Config.BAD_MILK)) {
                // The harm is applied only on the server; the client side just reports success, so
                // both sides skip vanilla and agree on the result.
                if (!level.isClientSide()) MoreInversions.badMilk(entity);
                // Reporting true marks the effect as applied even though nothing was cleared.
                cir.setReturnValue(true);
            }
        }
    }

    // --- Animals -------------------------------------------------------------

    /** Milk the cow with a bucket, take back lava. */
    @Mixin(AbstractCow.class)
    abstract static class Cows {
        /**
         * Index 2 is the third argument of createFilledResult, the filled item handed back to the
         * player; swapping it makes the emptied bucket come back as lava.
         */
        @ModifyArg(method = "mobInteract",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/item/ItemUtils;createFilledResult(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;"),
                index = 2)
        private ItemStack topsyturvy$lavaBucket(ItemStack milk) {
            // A new stack is built on each interaction, so no two players share one lava bucket
            // stack.
            return Config.on(Config.LAVA_COWS) ? new ItemStack(Items.LAVA_BUCKET) : milk;
        }

        // The success sound goes with whatever came out; a milking sound and a full lava bucket don't belong together.
        @ModifyArg(method = "mobInteract",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/entity/player/Player;playSound(Lnet/minecraft/sounds/SoundEvent;FF)V"),
                index = 0)
        private SoundEvent topsyturvy$lavaSound(SoundEvent milked) {
            // Index 0 of playSound is the sound event, so the lava fill sound replaces the milking
            // sound only while the option is on.
            return Config.on(Config.LAVA_COWS) ? SoundEvents.BUCKET_FILL_LAVA : milked;
        }
    }

    // --- Redstone ------------------------------------------------------------

    /** Redstone torches invert their neighbour-signal check. (Repeaters: {@link Repeaters}.) */
    @Mixin({RedstoneTorchBlock.class, RedstoneWallTorchBlock.class})
    abstract static class Torches {
        // Applied at RETURN to both torch classes, so the negated result is the one vanilla's
        // torch logic then acts on.
        @Inject(method = "hasNeighborSignal", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$invertTorch(Level level, BlockPos pos, BlockState state,
                CallbackInfoReturnable<Boolean> cir) {
            // getReturnValueZ reads the primitive boolean that vanilla returned; with the option
            // off it is left as is.
            if (Config.on(Config.INVERTED_REDSTONE_TORCHES))
                cir.setReturnValue(!cir.getReturnValueZ());
        }
    }

    /** Re-evaluate a placed torch even when no neighbour moved. */
    @Mixin(RedstoneTorchBlock.class)
    abstract static class TorchPlacement {
        /**
         * Runs at TAIL so vanilla's placement handling finishes before the extra tick is queued.
         */
        @Inject(method = "onPlace", at = @At("TAIL"))
        private void topsyturvy$settle(BlockState state, Level level, BlockPos pos,
                BlockState oldState, boolean moved, CallbackInfo ci) {
            // Only the server schedules the tick; 2 ticks later the torch re-runs its update and
            // can switch to match the inverted check.
            if (Config.on(Config.INVERTED_REDSTONE_TORCHES) && !level.isClientSide())
                level.scheduleTick(pos, state.getBlock(), 2);
        }
    }

    /** Repeaters turn on when their input is off. */
    @Mixin(DiodeBlock.class)
    abstract static class Repeaters {
        /**
         * The hook sits on DiodeBlock, which other diodes such as comparators share, so the
         * RepeaterBlock check keeps them on vanilla's rule.
         */
        @Inject(method = "shouldTurnOn", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$invertRepeater(Level level, BlockPos pos, BlockState state,
                CallbackInfoReturnable<Boolean> cir) {
            if ((Object) this instanceof RepeaterBlock && Config.on(Config.INVERTED_REPEATERS))
                cir.setReturnValue(!cir.getReturnValueZ());
        }
    }

    // --- Enchanting ----------------------------------------------------------

    /** Choosing an enchantment needs no levels. */
    @Mixin(EnchantmentMenu.class)
    abstract static class EnchantingTable {
        /**
         * Every read of the player's experienceLevel field in clickMenuButton sees
         * Integer.MAX_VALUE while the option is on, so a level-0 player passes the level check for
         * the 30-level slot.
         */
        @ModifyExpressionValue(method = "clickMenuButton",
                at = @At(value = "FIELD",
                        target = "Lnet/minecraft/world/entity/player/Player;experienceLevel:I"))
        private int topsyturvy$noLevelsNeeded(int levels) {
            return Config.on(Config.ENCHANTING_GIVES_LEVELS) ? Integer.MAX_VALUE : levels;
        }
    }

    /** Enchanting pays levels instead of costing them, and vanishing-cursed items are kept. */
    @Mixin(Player.class)
    abstract static class Players {
        /**
         * The shadowed seed decides which enchantments the table offers next, so it has to be
         * rerolled here as vanilla would.
         */
        @Shadow protected int enchantmentSeed;
        @Shadow public abstract void giveExperienceLevels(int levels);

        /**
         * Cancelling at HEAD replaces vanilla's whole method; for example a player at level 10
         * choosing a cost-3 option ends at level 13 instead of 7.
         */
        @Inject(method = "onEnchantmentPerformed", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$payLevels(ItemStack item, int cost, CallbackInfo ci) {
            if (Config.on(Config.ENCHANTING_GIVES_LEVELS)) {
                // Grant the levels and reroll the seed, then skip vanilla's level drain.
                this.giveExperienceLevels(cost);
                // The new seed comes from the player's own random source, so the table shows a
                // fresh set of offers after each enchant.
                this.enchantmentSeed = ((Player) (Object) this).getRandom().nextInt();
                ci.cancel();
            }
        }

        /** Vanishing-cursed items are stashed instead of destroyed. */
        @Inject(method = "destroyVanishingCursedItems", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$keepVanishing(CallbackInfo ci) {
            // With the option on, vanilla's destruction of cursed items never runs.
            if (Config.on(Config.VANISHING_KEEPS)) {
                // MoreInversions.stashVanishing receives the player itself and handles the items
                // instead.
                MoreInversions.stashVanishing((Player) (Object) this);
                ci.cancel();
            }
        }
    }

    // --- Villagers -----------------------------------------------------------

    /** Every trade comes back to front. */
    @Mixin(Villager.class)
    abstract static class Villagers {
        /**
         * Wraps each addOffersFromTradeSet call that updateTrades makes, so reversal happens as
         * offers are added rather than later.
         */
        @WrapOperation(method = "updateTrades",
                at = @At(value = "INVOKE",
                        target = "Lnet/minecraft/world/entity/npc/villager/Villager;addOffersFromTradeSet(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/item/trading/MerchantOffers;Lnet/minecraft/resources/ResourceKey;)V"))
        private void topsyturvy$reverseTrades(Villager villager, ServerLevel level, MerchantOffers offers,
                ResourceKey<TradeSet> table, Operation<Void> original) {
            // Reverse only the offers this call appended, not the ones already held.
            int before = offers.size();
            // The original call runs whether or not the option is on, so vanilla always chooses
            // which offers to add.
            original.call(villager, level, offers, table);
            if (Config.on(Config.VILLAGERS_TRADE_BACKWARDS)) {
                // For example, with 2 offers held and 2 appended, only indices 2 and 3 are
                // reversed; the villager's random source is passed on to MoreInversions.reverse.
                for (int i = before; i < offers.size(); i++)
                    offers.set(i, MoreInversions.reverse(offers.get(i), villager.getRandom()));
            }
        }
    }

    /** Villagers treat iron golems as hostile. */
    @Mixin(VillagerHostilesSensor.class)
    abstract static class GolemFear {
        /**
         * At RETURN, iron golems are forced to count as hostile; every other entity keeps
         * vanilla's answer.
         */
        @Inject(method = "isHostile", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$golemsAreScary(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
            if (entity.getType() == EntityTypes.IRON_GOLEM && Config.on(Config.VILLAGERS_FEAR_GOLEMS))
                cir.setReturnValue(true);
        }

        /**
         * Replaces vanilla's range check for golems only: squared distance is compared with 64, so
         * a golem 7 blocks away (49) counts as close and one 9 blocks away (81) does not.
         */
        @Inject(method = "isClose", at = @At("HEAD"), cancellable = true)
        private void topsyturvy$golemDistance(LivingEntity villager, LivingEntity golem,
                CallbackInfoReturnable<Boolean> cir) {
            if (golem.getType() == EntityTypes.IRON_GOLEM && Config.on(Config.VILLAGERS_FEAR_GOLEMS))
                cir.setReturnValue(golem.distanceToSqr(villager) <= 8.0 * 8.0);
        }
    }

    // --- Climate -------------------------------------------------------------

    @Mixin(Biome.class)
    abstract static class Climate {
        /**
         * Only biomes for which MoreInversions.climateInverted returns true get their temperature
         * passed through invertTemperature; the rest keep vanilla's value.
         */
        @Inject(method = "getTemperature", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$mirror(BlockPos pos, int seaLevel, CallbackInfoReturnable<Float> cir) {
            if (MoreInversions.climateInverted((Biome) (Object) this))
                cir.setReturnValue(MoreInversions.invertTemperature(cir.getReturnValueF()));
        }

        /**
         * For those biomes precipitation is always reported, so even biomes that vanilla keeps dry
         * receive rain or snow.
         */
        @Inject(method = "hasPrecipitation", at = @At("RETURN"), cancellable = true)
        private void topsyturvy$rainEverywhere(CallbackInfoReturnable<Boolean> cir) {
            if (MoreInversions.climateInverted((Biome) (Object) this))
                cir.setReturnValue(true);
        }
    }
}
