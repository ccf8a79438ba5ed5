// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (the game is not available here): only what heaven_block uses.
package net.minecraft.server;

import net.minecraft.commands.Commands;

public class MinecraftServer {
    private final Commands commands = new Commands();

    public Commands getCommands() {
        return commands;
    }
}
