// Stand-in for NeoForge's DeferredRegister: only what topsyturvy calls.
package net.neoforged.neoforge.registries;

public class DeferredRegister {
}
