// Stand-in for Minecraft's ClientInformation: only what topsyturvy calls.
package net.minecraft.server.level;

public record ClientInformation() {
    public static ClientInformation createDefault() {
        return new ClientInformation();
    }
}
