// Stand-in for Minecraft's LightningBolt: only what topsyturvy calls.
package net.minecraft.world.entity;

public class LightningBolt {
}
