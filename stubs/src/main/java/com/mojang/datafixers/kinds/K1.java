// Stand-in for Minecraft's K1: only what topsyturvy calls.
package com.mojang.datafixers.kinds;

public interface K1 {}
