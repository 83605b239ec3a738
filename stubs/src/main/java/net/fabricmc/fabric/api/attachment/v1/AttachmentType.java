// Stand-in for Fabric's AttachmentType: only what topsyturvy calls.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

/** Made by AttachmentRegistry.create; Entity.getAttachedOrCreate uses its initializer. */
public final class AttachmentType<A> {
    private final Supplier<A> initializer;

    AttachmentType(Supplier<A> initializer) {
        this.initializer = initializer;
    }

    public Supplier<A> initializer() {
        return initializer;
    }
}
