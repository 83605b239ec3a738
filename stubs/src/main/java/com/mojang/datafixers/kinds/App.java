// Stand-in for Minecraft's App: only what topsyturvy calls.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {}
