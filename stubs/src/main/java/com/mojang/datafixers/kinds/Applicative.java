// Stand-in for Minecraft's Applicative: only what topsyturvy calls.
package com.mojang.datafixers.kinds;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu {}
}
