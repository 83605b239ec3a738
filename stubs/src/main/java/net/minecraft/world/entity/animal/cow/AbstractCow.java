// Stand-in for Minecraft's AbstractCow: only what topsyturvy calls.
package net.minecraft.world.entity.animal.cow;

public class AbstractCow {
}
