// Stand-in for Minecraft's DamageSource: only what topsyturvy calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What hurt something: a kind of damage and the entity behind it, if any. */
public class DamageSource {
    public DamageSource(String type, Entity entity) {
    }
}
