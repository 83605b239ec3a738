// Stand-in for Minecraft's PermissionSet: only what topsyturvy calls.
package net.minecraft.server.permissions;

public interface PermissionSet {
    PermissionSet ALL_PERMISSIONS = new PermissionSet() {};
}
