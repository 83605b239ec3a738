// Stand-in for Minecraft's Blocks: only what topsyturvy calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

/** One block per field; its id is minecraft: plus the field name in lower case. */
public final class Blocks {
    private Blocks() {
    }

    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block COBBLESTONE = new Block();
    public static final Block MOSSY_COBBLESTONE = new Block();
    public static final Block DIRT = new Block();
    /**
     * Typed GrassBlock here; Minecraft declares every Blocks field as plain Block, so subclass
     * methods need a cast there.
     */
    public static final GrassBlock GRASS_BLOCK = new GrassBlock();
    public static final Block MYCELIUM = new Block();
    public static final Block PODZOL = new Block();
    public static final Block MOSS_BLOCK = new Block();
    public static final FarmlandBlock FARMLAND = new FarmlandBlock();
    public static final FallingBlock SAND = new FallingBlock();
    public static final FallingBlock RED_SAND = new FallingBlock();
    public static final FallingBlock GRAVEL = new FallingBlock();
    public static final Block GLASS = new Block();
    public static final Block OBSIDIAN = new Block();
    public static final Block BASALT = new Block();
    public static final Block NETHERRACK = new Block();
    public static final NyliumBlock CRIMSON_NYLIUM = new NyliumBlock();
    public static final NyliumBlock WARPED_NYLIUM = new NyliumBlock();
    public static final Block SOUL_SOIL = new Block();
    public static final Block ANCIENT_DEBRIS = new Block();
    public static final Block DIAMOND_ORE = new Block();
    public static final IceBlock ICE = new IceBlock();
    public static final Block BLUE_ICE = new Block();
    public static final Block COBWEB = new Block();
    public static final Block DEAD_BUSH = new Block();
    public static final MushroomBlock BROWN_MUSHROOM = new MushroomBlock();
    public static final CropBlock WHEAT = new CropBlock();
    public static final CropBlock CARROTS = new CropBlock();
    public static final LiquidBlock WATER = new LiquidBlock(Fluids.WATER);
    public static final LiquidBlock LAVA = new LiquidBlock(Fluids.LAVA);
    public static final Block LAVA_CAULDRON = new Block();
    public static final Block SPAWNER = new Block();
    public static final Block TORCH = new Block(14);
    public static final RedstoneTorchBlock REDSTONE_TORCH = new RedstoneTorchBlock();
    public static final Block REDSTONE_BLOCK = new Block();
    public static final RepeaterBlock REPEATER = new RepeaterBlock();
    public static final BedBlock RED_BED = new BedBlock();

    /** The beds, one per colour. */
    public static final Colored<BedBlock> BED = new Colored<>(RED_BED);

    public record Colored<B extends Block>(B red) {
    }
}
