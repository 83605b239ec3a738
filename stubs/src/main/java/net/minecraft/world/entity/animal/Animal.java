// Stand-in for Minecraft's Animal: only what topsyturvy calls.
package net.minecraft.world.entity.animal;

public class Animal {
}
