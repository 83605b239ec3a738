// Stand-in for Minecraft's Lifecycle: only what topsyturvy calls.
package com.mojang.serialization;

public final class Lifecycle {
    private static final Lifecycle EXPERIMENTAL = new Lifecycle();

    private Lifecycle() {}

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }
}
