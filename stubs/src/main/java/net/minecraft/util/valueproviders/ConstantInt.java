// Stand-in for Minecraft's ConstantInt: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

public final class ConstantInt extends IntProvider {
    private ConstantInt(int value) {
    }

    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }
}
