// Stand-in for Forge's SimpleChannel: only what topsyturvy calls.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** A loopback: there is no network, so a message sent is handed at once to its class's consumer. */
public final class SimpleChannel {
    private final Map<Class<?>, BiConsumer<?, CustomPayloadEvent.Context>> consumers = new HashMap<>();

    SimpleChannel() {}

    public <M> MessageBuilder<M> messageBuilder(Class<M> type) {
        return new MessageBuilder<>(this, type);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(M message, PacketDistributor.PacketTarget target) {
        var consumer = (BiConsumer<M, CustomPayloadEvent.Context>) consumers.get(message.getClass());
        if (consumer != null) consumer.accept(message, new CustomPayloadEvent.Context());
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type) {
            this.channel = channel;
            this.type = type;
        }

        /**
         * Codec ignored: messages are never encoded, whereas Forge serializes them with it.
         */
        public MessageBuilder<M> codec(StreamCodec<? super FriendlyByteBuf, M> codec) {
            return this;
        }

        /**
         * Runs on the sending thread at once; Forge queues it to the main thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            channel.consumers.put(type, consumer);
            return channel;
        }
    }
}
