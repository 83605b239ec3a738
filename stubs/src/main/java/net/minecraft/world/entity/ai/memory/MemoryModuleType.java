// Stand-in for Minecraft's MemoryModuleType: only what topsyturvy calls.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType {
}
