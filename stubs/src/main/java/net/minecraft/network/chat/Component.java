// Stand-in for Minecraft's Component: only what topsyturvy calls.
package net.minecraft.network.chat;

public interface Component {
    /** The literal text or the translation key (nothing is translated), then the appended parts. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
