// Stand-in for Forge's ConfigScreenHandler: only what topsyturvy calls.
package net.minecraftforge.client;

import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;

public final class ConfigScreenHandler {
    private ConfigScreenHandler() {}

    /** Makes the mod's config screen from the screen it was opened over. */
    public record ConfigScreenFactory(Function<Screen, Screen> screenFunction) {
    }
}
