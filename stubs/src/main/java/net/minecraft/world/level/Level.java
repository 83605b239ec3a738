// Stand-in for Minecraft's Level: only what topsyturvy calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * A level that holds what is written into it: blocks by position (missing = air), entities in a
 * list, the rain level. The dimension decides the fixed data (sky light, clock, height, biome).
 * Nothing ticks, no light is computed, no weather runs.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");

    private static final Holder<WorldClock> OVERWORLD_CLOCK = Holder.direct(new WorldClock());

    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final EnvironmentAttributeSystem environmentAttributes;
    private final int minY;
    private final int height;
    private final int seaLevel;
    private final ResourceKey<Biome> biome;
    private final Map<Pos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private float rainLevel;
    private @Nullable DamageSources damageSources;

    private record Pos(int x, int y, int z) {
        static Pos of(BlockPos pos) {
            return new Pos(pos.getX(), pos.getY(), pos.getZ());
        }
    }

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        Map<EnvironmentAttribute<?>, Object> attributes = new HashMap<>();
        if (dimension.equals(NETHER)) {
            dimensionType = new DimensionType(true, false, Optional.empty());
            minY = 0;
            height = 256;
            seaLevel = 32;
            biome = Biomes.NETHER_WASTES;
            attributes.put(EnvironmentAttributes.FAST_LAVA, true);
            attributes.put(EnvironmentAttributes.WATER_EVAPORATES, true);
        } else if (dimension.equals(END)) {
            dimensionType = new DimensionType(true, false, Optional.empty());
            minY = 0;
            height = 256;
            seaLevel = 0;
            biome = Biomes.THE_END;
        } else {
            dimensionType = new DimensionType(false, true, Optional.of(OVERWORLD_CLOCK));
            minY = -64;
            height = 384;
            seaLevel = 63;
            biome = Biomes.PLAINS;
        }
        environmentAttributes = new EnvironmentAttributeSystem(attributes);
    }

    private static ResourceKey<Level> dimensionKey(String path) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public DimensionType dimensionType() {
        return dimensionType;
    }

    public abstract boolean isClientSide();

    public abstract RegistryAccess registryAccess();

    @Override
    public EnvironmentAttributeSystem environmentAttributes() {
        return environmentAttributes;
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    public RandomSource getRandom() {
        return random;
    }

    /** Nothing advances time in the stand-in. */
    public long getGameTime() {
        return 0L;
    }

    // ---- blocks ----

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(Pos.of(pos));
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) blocks.remove(Pos.of(pos));
        else blocks.put(Pos.of(pos), state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /** Sets air; true when something other than air was there. Drops nothing. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        if (getBlockState(pos).isAir()) return false;
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** The stand-in keeps no block entities. */
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return minY + height - 1;
    }

    public int getSeaLevel() {
        return seaLevel;
    }

    /** One above the highest block held in the column, or the bottom of the level. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = minY;
        for (Map.Entry<Pos, BlockState> entry : blocks.entrySet()) {
            Pos p = entry.getKey();
            if (p.x() == x && p.z() == z && p.y() + 1 > top) top = p.y() + 1;
        }
        return top;
    }

    /** True when no block is held above the position. */
    public boolean canSeeSky(BlockPos pos) {
        for (Pos p : blocks.keySet()) {
            if (p.x() == pos.getX() && p.z() == pos.getZ() && p.y() > pos.getY()) return false;
        }
        return true;
    }

    // ---- weather and light ----

    public float getRainLevel(float partialTick) {
        // partialTick is ignored because only one rain level is kept, where Minecraft blends the
        // previous and current rain levels.
        return rainLevel;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public boolean isRaining() {
        return rainLevel > 0.2F;
    }

    public boolean isThundering() {
        // Always false here, as no thunder level is kept; in Minecraft it follows the thunder
        // level.
        return false;
    }

    public boolean isRainingAt(BlockPos pos) {
        // No biome or heightmap check here, unlike Minecraft, which also needs the biome at the
        // position to give rain.
        return isRaining() && canSeeSky(pos);
    }

    /** The light at a position, the sky not darkened; see the other form. */
    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return getMaxLocalRawBrightness(pos, 0);
    }

    /**
     * Sky light where a dimension with sky light sees the sky (15 less the darkening), or the light
     * of a held block that gives light, one less per block of distance; nothing blocks it.
     */
    @Override
    public int getMaxLocalRawBrightness(BlockPos pos, int skyDarken) {
        int light = dimensionType.hasSkyLight() && canSeeSky(pos) ? 15 - skyDarken : 0;
        for (Map.Entry<Pos, BlockState> block : blocks.entrySet()) {
            Pos p = block.getKey();
            int distance = Math.abs(p.x() - pos.getX()) + Math.abs(p.y() - pos.getY()) + Math.abs(p.z() - pos.getZ());
            light = Math.max(light, block.getValue().getBlock().lightEmission() - distance);
        }
        return light;
    }

    @Override
    public float getPathfindingCostFromLightLevels(BlockPos pos) {
        // Fixed at zero here; in Minecraft this cost depends on the light at the position.
        return 0.0F;
    }

    /** The dimension's one biome, from the registry access's biome registry. */
    public Holder<Biome> getBiome(BlockPos pos) {
        return registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(biome);
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    /** The entity of the list closest to the point. */
    public <T extends LivingEntity> @Nullable T getNearestEntity(List<? extends T> candidates,
            TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
        // conditions and source are ignored, unlike Minecraft, which skips candidates that fail
        // the targeting conditions; on equal distances the earlier candidate stays.
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = candidate.distanceToSqr(x, y, z);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    // ---- effects: nothing is simulated ----

    @Override
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) {
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
    }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category,
            float volume, float pitch) {
    }

    public void playSound(@Nullable Entity except, Entity entity, SoundEvent sound, SoundSource category,
            float volume, float pitch) {
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius,
            ExplosionInteraction interaction) {
    }

    public enum ExplosionInteraction {
        /**
         * Only MOB here; Minecraft's enum has other kinds of explosion interaction as well.
         */
        MOB
    }
}
