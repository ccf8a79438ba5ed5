// Stand-in for Minecraft's net.minecraft.commands.Commands (the game is not available here): only what heaven_block uses.
package net.minecraft.commands;

/** Commands are not run here: the dispatcher accepts a command and does nothing. */
public class Commands {
    public void performPrefixedCommand(CommandSourceStack source, String command) {
    }
}
