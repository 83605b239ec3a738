package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Monsters spawn in light of at least the configured minimum level, and
 * prefer bright spots when choosing where to walk.
 */
@Mixin(Monster.class)
abstract class MonsterMixin {
    // In dimensions with skylight, spawning requires enough light instead of darkness.
    @Inject(method = "isDarkEnoughToSpawn", at = @At("HEAD"), cancellable = true)
    private static void topsyturvy$brightEnough(ServerLevelAccessor level, BlockPos pos, RandomSource random,
            CallbackInfoReturnable<Boolean> cir) {
        // Dimensions without skylight fall through to the vanilla darkness rule, so those spawns
        // are unchanged.
        if (!Config.on(Config.MONSTERS_SPAWN_IN_LIGHT) || !level.dimensionType().hasSkyLight()) {
            return;
        }
        // During thunder the darkened-sky variant is used, so storms lower the measured light just
        // as vanilla's check does.
        int brightness = level.getLevel().isThundering()
                ? level.getMaxLocalRawBrightness(pos, 10)
                : level.getMaxLocalRawBrightness(pos);
        // The comparison is inclusive: with a minimum of 7, brightness 7 allows the spawn and 6
        // refuses it.
        cir.setReturnValue(brightness >= Config.num(Config.SPAWN_MIN_LIGHT));
    }

    // Walk targets are valued by light level, as for passive animals.
    @Inject(method = "getWalkTargetValue", at = @At("HEAD"), cancellable = true)
    private void topsyturvy$preferLight(BlockPos pos, LevelReader level, CallbackInfoReturnable<Float> cir) {
        // Same conditions as the spawn check, so monsters seek light only where they also spawn in
        // it.
        if (Config.on(Config.MONSTERS_SPAWN_IN_LIGHT) && level.dimensionType().hasSkyLight()) {
            cir.setReturnValue(level.getPathfindingCostFromLightLevels(pos));
        }
    }
}
