// Stand-in for Minecraft's EntityReference: only what topsyturvy calls.
package net.minecraft.world.entity;

public final class EntityReference<T> {
    private EntityReference(T entity) {
    }

    public static <T> EntityReference<T> of(T entity) {
        return new EntityReference<>(entity);
    }
}
