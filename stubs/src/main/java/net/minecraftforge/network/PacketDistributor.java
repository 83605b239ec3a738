// Stand-in for Forge's PacketDistributor: only what topsyturvy calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(T argument) {
        return new PacketTarget(this, argument);
    }

    /** Where a message goes: a distributor and its argument (for PLAYER, the player). */
    public static final class PacketTarget {
        private PacketTarget(PacketDistributor<?> distributor, Object argument) {
        }
    }
}
