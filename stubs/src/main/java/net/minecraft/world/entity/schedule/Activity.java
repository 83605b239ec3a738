// Stand-in for Minecraft's Activity: only what topsyturvy calls.
package net.minecraft.world.entity.schedule;

public class Activity {
}
