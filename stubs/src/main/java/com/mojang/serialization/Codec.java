// Stand-in for Minecraft's Codec: only what topsyturvy calls.
package com.mojang.serialization;

public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>();
    }
}
