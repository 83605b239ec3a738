// Stand-in for Minecraft's CommandSourceStack: only what topsyturvy calls.
package net.minecraft.commands;

public class CommandSourceStack {
}
