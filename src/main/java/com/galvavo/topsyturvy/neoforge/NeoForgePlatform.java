/*
 * Implements the shared Platform hooks for NeoForge by passing each one to a NeoForge hook,
 * manager or extension method. The class keeps no state of its own. Config changes are pushed
 * through NeoConfig, and the remaining methods wrap single library calls.
 */
package com.galvavo.topsyturvy.neoforge;

import com.galvavo.topsyturvy.Setting;
import com.galvavo.topsyturvy.platform.Platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.ClockTimeMarkers;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.FarmlandWaterManager;
import net.neoforged.neoforge.common.util.ClockAdjustment;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.EventHooks;

public final class NeoForgePlatform implements Platform {
    @Override
    public String loaderName() {
        return "NeoForge";
    }

    @Override
    public void settingChanged(Setting<?> setting) {
        // NeoConfig.push writes the setting's stored value into the spec only once the spec is
        // loaded. Before loading it does nothing.
        NeoConfig.push(setting);
    }

    @Override
    public BlockState fluidPlaceBlock(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState newState) {
        // This fires NeoForge's fluid-place event, so listeners can swap the state. The caller
        // should place the returned state, not newState.
        return EventHooks.fireFluidPlaceBlockEvent(level, pos, liquidPos, newState);
    }

    @Override
    public boolean hasFarmlandWaterTicket(LevelReader level, BlockPos pos) {
        // This asks NeoForge's farmland water manager whether a water ticket covers this position.
        return FarmlandWaterManager.hasBlockWaterTicket(level, pos);
    }

    @Override
    public CompoundTag persistentData(Entity entity) {
        // Returns the entity's NeoForge persistent tag. Edits made to it are saved with the
        // entity.
        return entity.getPersistentData();
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        return stack.makesPiglinsNeutral(wearer);
    }

    @Override
    public void skipNight(ServerLevel overworld, Holder<WorldClock> overworldClock) {
        // This posts the sleep-finished event with a default marker to jump to the wake-up time.
        // Listeners may change the adjustment.
        ClockAdjustment adj = EventHooks.onSleepFinished(overworld,
                new ClockAdjustment.Marker(ClockTimeMarkers.WAKE_UP_FROM_SLEEP));
        // A null adjustment means the clock is left unchanged.
        if (adj != null) adj.apply(overworld.getServer().clockManager(), overworldClock);
    }

    @Override
    public boolean harvestCheck(Player player, BlockState state, Level level, BlockPos pos) {
        // Uses the position-aware tool check, which lets block-specific harvest rules apply.
        return player.hasCorrectToolForDrops(state, level, pos);
    }

    @Override
    public ServerPlayer fakePlayer(ServerLevel level) {
        // Returns the level's shared fake player from NeoForge's factory.
        return FakePlayerFactory.getMinecraft(level);
    }
}
