// Stand-in for Minecraft's ConstantInt: only what topsyturvy calls.
package net.minecraft.util.valueproviders;

public final class ConstantInt extends IntProvider {
    private final int value;

    private ConstantInt(int value) {
        this.value = value;
    }

    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
