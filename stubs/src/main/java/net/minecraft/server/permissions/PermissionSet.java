// Stand-in for Minecraft's PermissionSet: only what topsyturvy calls.
package net.minecraft.server.permissions;

public class PermissionSet {
}
