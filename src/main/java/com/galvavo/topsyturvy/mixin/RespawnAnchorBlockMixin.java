package com.galvavo.topsyturvy.mixin;

import com.galvavo.topsyturvy.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.RespawnAnchorBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Respawn anchors invert: they can set your spawn point exactly where vanilla
 * would refuse, and not where vanilla would allow it.
 */
@Mixin(RespawnAnchorBlock.class)
abstract class RespawnAnchorBlockMixin {
    /**
     * At RETURN the vanilla answer is already computed, and every return path is inverted. Moving
     * this to HEAD would lose the value being negated.
     */
    @Inject(method = "canSetSpawn", at = @At("RETURN"), cancellable = true)
    private static void topsyturvy$invertAnchor(ServerLevel level, BlockPos pos,
            CallbackInfoReturnable<Boolean> cir) {
        if (Config.on(Config.INVERT_RESPAWN_ANCHORS)) {
            // getReturnValueZ reads the primitive boolean without unboxing.
            cir.setReturnValue(!cir.getReturnValueZ());
        }
    }
}
