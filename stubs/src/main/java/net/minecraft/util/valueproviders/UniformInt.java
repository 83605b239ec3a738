// Stand-in for Minecraft's UniformInt: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

public final class UniformInt extends IntProvider {
    private UniformInt(int min, int max) {
    }

    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }
}
