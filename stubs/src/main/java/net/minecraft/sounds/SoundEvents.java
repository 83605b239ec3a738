// Stand-in for Minecraft's SoundEvents: only what topsyturvy calls.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {
    }

    public static final SoundEvent FIRE_EXTINGUISH = create("block.fire.extinguish");
    public static final SoundEvent BUCKET_FILL_LAVA = create("item.bucket.fill_lava");
    public static final SoundEvent LAVA_EXTINGUISH = create("block.lava.extinguish");
    public static final SoundEvent SHEEP_SHEAR = create("entity.sheep.shear");

    /**
     * Makes an unregistered event, unlike Minecraft, which registers each one.
     */
    private static SoundEvent create(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
