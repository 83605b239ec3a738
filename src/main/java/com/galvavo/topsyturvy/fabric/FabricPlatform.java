/*
 * Implements the platform hooks for Fabric, mostly as constants, unchanged inputs or single calls
 * into vanilla or the Fabric API.
 */
package com.galvavo.topsyturvy.fabric;

import com.galvavo.topsyturvy.Setting;
import com.galvavo.topsyturvy.platform.Platform;

import net.fabricmc.fabric.api.entity.FakePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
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

/** Fabric's platform hooks. Several are plain pass-throughs. */
public final class FabricPlatform implements Platform {

    @Override
    public String loaderName() {
        return "Fabric";
    }

    @Override
    public void settingChanged(Setting<?> setting) {
        // Ignores which setting changed; FabricSettings decides whether anything needs to be sent.
        FabricSettings.changed();
    }

    @Override
    public BlockState fluidPlaceBlock(LevelAccessor level, BlockPos pos, BlockPos liquidPos,
            BlockState state) {
        // Leaves the state the fluid would place unchanged.
        return state;
    }

    @Override
    public boolean hasFarmlandWaterTicket(LevelReader level, BlockPos pos) {
        // No water ticket is ever reported on this loader.
        return false;
    }

    @Override
    public CompoundTag persistentData(Entity entity) {
        // On first access the attachment initializer creates an empty compound, which is then
        // saved with the entity.
        return entity.getAttachedOrCreate(TopsyTurvyFabric.PERSISTENT_DATA);
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Only the item tag decides; the wearer is not consulted.
        return stack.is(ItemTags.PIGLIN_SAFE_ARMOR);
    }

    @Override
    public void skipNight(ServerLevel overworld, Holder<WorldClock> clock) {
        // Moves the server clock to the wake-up marker.
        overworld.getServer().clockManager().moveToTimeMarker(clock, ClockTimeMarkers.WAKE_UP_FROM_SLEEP);
    }

    @Override
    public boolean harvestCheck(Player player, BlockState state, Level level, BlockPos pos) {
        // Only the player's tool decides; level and position are unused.
        return player.hasCorrectToolForDrops(state);
    }

    @Override
    public ServerPlayer fakePlayer(ServerLevel level) {
        // Returns Fabric's fake player for the given level.
        return FakePlayer.get(level);
    }
}
