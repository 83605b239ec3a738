// Stand-in for Minecraft's Foods: only what topsyturvy calls.
package net.minecraft.world.food;

public final class Foods {
    private Foods() {
    }

    public static final FoodProperties COOKED_BEEF = new FoodProperties(8, 12.8F, false);
}
