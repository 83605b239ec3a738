// Stand-in for Minecraft's DeferredRegister: only what topsyturvy calls.
package net.minecraftforge.registries;

public class DeferredRegister {
}
