// Stand-in for Minecraft's Block: only what topsyturvy calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** A kind of block, with the default value of each of its properties. Its id is its Blocks field. */
public class Block implements ItemLike {
    private final BlockState defaultState;
    private int lightEmission;

    Block() {
        this(Map.of());
    }

    /** A block that gives light of this level. */
    Block(int lightEmission) {
        this();
        this.lightEmission = lightEmission;
    }

    protected Block(Map<Property<?>, Comparable<?>> defaults) {
        this.defaultState = new BlockState(this, defaults);
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    /** The light level this block gives. */
    public int lightEmission() {
        return lightEmission;
    }

    /** The table minecraft:blocks/&lt;id&gt;. */
    public Optional<ResourceKey<LootTable>> getLootTable() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        if (id == null) return Optional.empty();
        return Optional.of(ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath())));
    }

    /** The item registered under the block's id. */
    @Override
    public Item asItem() {
        return BuiltInRegistries.ITEM.getValue(BuiltInRegistries.BLOCK.getKey(this));
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /**
     * Empty here; Minecraft's version awards the mined stat, adds food exhaustion and drops the
     * block's loot.
     */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state,
            @Nullable BlockEntity blockEntity, ItemStack tool) {
    }

    /** Rolls the block's loot table as the server holds it, broken with an empty hand. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos,
            @Nullable BlockEntity blockEntity) {
        Optional<ResourceKey<LootTable>> table = state.getBlock().getLootTable();
        if (table.isEmpty()) return List.of();
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.TOOL, ItemStack.EMPTY)
                .withParameter(LootContextParams.BLOCK_STATE, state)
                .withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity)
                .create(LootContextParamSets.BLOCK);
        return level.getServer().reloadableRegistries().getLootTable(table.get()).getRandomItems(params);
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
