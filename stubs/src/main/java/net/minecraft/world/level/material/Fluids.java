// Stand-in for Minecraft's Fluids: only what topsyturvy calls.
package net.minecraft.world.level.material;

/** One fluid per field; its id is minecraft: plus the field name in lower case. */
public final class Fluids {
    private Fluids() {
    }

    public static final Fluid EMPTY = new Fluid();
    public static final WaterFluid FLOWING_WATER = new WaterFluid(false);
    public static final WaterFluid WATER = new WaterFluid(true);
    public static final LavaFluid FLOWING_LAVA = new LavaFluid(false);
    public static final LavaFluid LAVA = new LavaFluid(true);
}
