// Stand-in for Minecraft's ServerPlayer: only what topsyturvy calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.Unit;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.AbstractBedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    private RespawnConfig respawnConfig;
    private BlockPos raidOmenPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info) {
        // The server and client information are dropped here, unlike the game, which keeps them.
        super(level, profile);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
        return true;
    }

    public void setPermanentlyInvulnerable(boolean invulnerable) {
    }

    /**
     * Nothing here ever sets the field, so this is always null.
     */
    public RespawnConfig getRespawnConfig() {
        return respawnConfig;
    }

    public BlockPos getRaidOmenPosition() {
        return raidOmenPosition;
    }

    /**
     * Forge asks its event first; then the game's monster check. The game's other checks (time,
     * distance) are not made here.
     */
    public Either<Player.BedSleepingProblem, Unit> startSleepInBed(AbstractBedBlock bed, BlockState state,
            BedRule rule, BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, pos, null);
        PlayerSleepInBedEvent.BUS.post(event);
        if (event.getResultStatus() != null) return Either.left(event.getResultStatus());
        Vec3 bottom = Vec3.atBottomCenterOf(pos);
        if (!isCreative() && !level().getEntitiesOfClass(Monster.class,
                new AABB(bottom.x - 8, bottom.y - 5, bottom.z - 8, bottom.x + 8, bottom.y + 5, bottom.z + 8),
                monster -> monster.isPreventingPlayerRest(level(), this)).isEmpty()) {
            return Either.left(Player.BedSleepingProblem.NOT_SAFE);
        }
        startSleeping(pos);
        return Either.right(Unit.INSTANCE);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level());
    }

    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {
    }
}
