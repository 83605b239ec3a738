// Stand-in for Minecraft's ServerLevel: only what topsyturvy calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A server's level of one dimension. The overworld holds the registry access the server hands
 * out; every other dimension reads it through the server.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final long DAY = 24000L;
    private static final AABB EVERYWHERE = new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);

    private final MinecraftServer server;
    private final RegistryAccess registries = new RegistryAccess();
    private final StructureManager structureManager = new StructureManager();
    private final GameRules gameRules = new GameRules();
    private final Raids raids = new Raids();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public RegistryAccess registryAccess() {
        return dimension().equals(OVERWORLD) ? registries : server.registryAccess();
    }

    /** The players among the entities held. */
    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, EVERYWHERE);
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public @Nullable FeatureFlagSet enabledFeatures() {
        // Null here, unlike the game, which returns the server's enabled feature flags.
        return null;
    }

    public @Nullable DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Null here, where the game builds a difficulty for the given position.
        return null;
    }

    public long getSeed() {
        // Always zero here instead of the world seed.
        return 0L;
    }

    /** Day is the first half of the dimension clock's day; a dimension without a clock is neither. */
    public boolean isBrightOutside() {
        return dimensionType().defaultClock()
                .map(clock -> Math.floorMod(server.clockManager().getInstance(clock).totalTicks(), DAY) < DAY / 2)
                .orElse(false);
    }

    public boolean isDarkOutside() {
        return dimensionType().defaultClock()
                .map(clock -> Math.floorMod(server.clockManager().getInstance(clock).totalTicks(), DAY) >= DAY / 2)
                .orElse(false);
    }

    /** True when no held block that cannot be replaced overlaps the entity's box. */
    public boolean noCollision(Entity entity) {
        AABB box = entity.getBoundingBox();
        int minX = (int) Math.floor(box.minX), maxX = (int) Math.ceil(box.maxX);
        int minY = (int) Math.floor(box.minY), maxY = (int) Math.ceil(box.maxY);
        int minZ = (int) Math.floor(box.minZ), maxZ = (int) Math.ceil(box.maxZ);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!getBlockState(pos).canBeReplaced() && new AABB(pos).intersects(box)) return false;
                }
            }
        }
        return true;
    }

    public boolean setChunkForced(int x, int z, boolean forced) {
        return false;
    }

    public LevelChunk getChunk(int x, int z) {
        // A new empty chunk on each call, unlike the game, which returns the chunk loaded at those
        // coordinates.
        return new LevelChunk();
    }

    public boolean isPositionEntityTicking(BlockPos pos) {
        return false;
    }

    public Raids getRaids() {
        return raids;
    }

    public @Nullable Raid getRaidAt(BlockPos pos) {
        // Null here, where the game looks for a raid near the position.
        return null;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Sends nothing and gives zero, where the game sends the particles to nearby players and
        // counts them.
        return 0;
    }
}
