// Stand-in for Fabric's AttachmentRegistry: only what topsyturvy calls.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {}

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> initializer) {
        Builder<A> builder = new Builder<>();
        initializer.accept(builder);
        return new AttachmentType<>(builder.initializer);
    }

    public static final class Builder<A> {
        private Supplier<A> initializer;

        private Builder() {}

        public Builder<A> persistent(Codec<A> codec) {
            // The stand-in saves no entity data, so nothing reads the codec back.
            return this;
        }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }
    }
}
