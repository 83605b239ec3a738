// Stand-in for Fabric's ModInitializer: only what topsyturvy calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
