// Stand-in for Minecraft's SpawnerBlockEntity: only what topsyturvy calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.BaseSpawner;

public class SpawnerBlockEntity extends BlockEntity {
    private final BaseSpawner spawner = new BaseSpawner();

    public BaseSpawner getSpawner() {
        return spawner;
    }
}
