// Stand-in for Fabric's ClientModInitializer: only what topsyturvy calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
