// Stand-in for Minecraft's CommandSourceStack: only what topsyturvy calls.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final ServerLevel level;
    private final PermissionSet permissions;
    private final boolean silent;

    /**
     * Minecraft has no constructor taking only a level; here permissions start null and output is
     * not suppressed.
     */
    public CommandSourceStack(ServerLevel level) {
        this(level, null, false);
    }

    private CommandSourceStack(ServerLevel level, PermissionSet permissions, boolean silent) {
        this.level = level;
        this.permissions = permissions;
        this.silent = silent;
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(level, permissions, silent);
    }

    public CommandSourceStack withPermission(PermissionSet permissions) {
        return new CommandSourceStack(level, permissions, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(level, permissions, true);
    }
}
