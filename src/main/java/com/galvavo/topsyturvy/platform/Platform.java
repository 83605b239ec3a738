/*
 * Declares the operations a mod loader must supply so shared code can reach loader-specific
 * behaviour through one interface, covering fluid placement, farmland watering, entity data,
 * piglin neutrality, night skipping, harvest checks and fake players. Nothing here fixes an order
 * of calls or holds shared state.
 */
package com.galvavo.topsyturvy.platform;

import com.galvavo.topsyturvy.Setting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Loader-specific operations.
 */
public interface Platform {
    /**
     * Each implementation reports the name of the loader it serves.
     */
    String loaderName();

    /** Reacts to a setting changing at runtime. */
    void settingChanged(Setting<?> setting);

    /**
     * Each loader supplies the block state placed at pos for a fluid at liquidPos.
     */
    BlockState fluidPlaceBlock(LevelAccessor level, BlockPos pos, BlockPos liquidPos, BlockState state);

    boolean hasFarmlandWaterTicket(LevelReader level, BlockPos pos);

    CompoundTag persistentData(Entity entity);

    /**
     * Takes both the item and its wearer, so an implementation can judge the pair together.
     */
    boolean makesPiglinsNeutral(ItemStack stack, LivingEntity entity);

    /**
     * Receives the world clock holder along with the level to act on.
     */
    void skipNight(ServerLevel level, Holder<WorldClock> clock);

    boolean harvestCheck(Player player, BlockState state, Level level, BlockPos pos);

    /**
     * Each implementation supplies a server-side player for the given level.
     */
    ServerPlayer fakePlayer(ServerLevel level);
}
