// Stand-in for Forge's CustomPayloadEvent: only what topsyturvy calls.
package net.minecraftforge.event.network;

public final class CustomPayloadEvent {
    private CustomPayloadEvent() {}

    /** What a message consumer gets beside the message; the mod reads nothing from it. */
    public static final class Context {
    }
}
