// Stand-in for Minecraft's net.minecraft.client.Minecraft (the game is not available here): only what heaven_block uses.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's copy of the player in the world; set when a player joins. */
    @Nullable
    public LocalPlayer player;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
