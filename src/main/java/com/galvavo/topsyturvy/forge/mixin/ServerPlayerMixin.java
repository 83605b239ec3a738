package com.galvavo.topsyturvy.forge.mixin;

import com.galvavo.topsyturvy.Config;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Forge asks PlayerSleepInBedEvent before the game's own checks, so the listener cannot lift the
 * game's later "monsters nearby" refusal. With sleepNeedsMonsters on, that check finds no monsters;
 * the listener has already refused sleep when none was near.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    @ModifyExpressionValue(method = "startSleepInBed",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/server/level/ServerLevel;getEntitiesOfClass(Ljava/lang/Class;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;)Ljava/util/List;"))
    private List<Monster> topsyturvy$noMonsters(List<Monster> monsters) {
        return Config.on(Config.SLEEP_NEEDS_MONSTERS) ? List.of() : monsters;
    }
}
