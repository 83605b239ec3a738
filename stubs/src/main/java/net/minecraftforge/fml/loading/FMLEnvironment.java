// Stand-in for Forge's FMLEnvironment: only what topsyturvy calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {}

    /** The physical side; the launcher (here: a test) sets it. */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
