/*
 * Supplies the Forge side of the Platform interface. Each method passes straight through to a
 * Forge or vanilla call, with no state of its own.
 */
package com.galvavo.topsyturvy.forge;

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
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.event.ForgeEventFactory;

public final class ForgePlatform implements Platform {
    @Override
    public String loaderName() {
        return "Forge";
    }

    @Override
    public void settingChanged(Setting<?> setting) {
        // The setting passed in is ignored, and ForgeSettings.changed decides whether anything is
        // sent.
        ForgeSettings.changed();
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockState fluidPlaceBlock(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state) {
        // Returns the block state to place, which Forge event listeners may have replaced.
        return ForgeEventFactory.fireFluidPlaceBlockEvent(level, pos, liquidPos, state);
    }

    @Override
    public boolean hasFarmlandWaterTicket(LevelReader level, BlockPos pos) {
        return FarmlandWaterManager.hasBlockWaterTicket(level, pos);
    }

    @Override
    public CompoundTag persistentData(Entity entity) {
        return entity.getPersistentData();
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        return stack.makesPiglinsNeutral(wearer);
    }

    @Override
    public void skipNight(ServerLevel overworld, Holder<WorldClock> clock) {
        // Skips the night by moving the server's clock to the wake-up-from-sleep marker.
        overworld.getServer().clockManager().moveToTimeMarker(clock, ClockTimeMarkers.WAKE_UP_FROM_SLEEP);
    }

    @Override
    public boolean harvestCheck(Player player, BlockState state, Level level, BlockPos pos) {
        // Only the player's tool is checked, and level and pos are unused.
        return player.hasCorrectToolForDrops(state);
    }

    @Override
    public ServerPlayer fakePlayer(ServerLevel level) {
        // Returns the fake player cached for this level, building one on first use.
        return ForgeTestPlayer.get(level);
    }
}
