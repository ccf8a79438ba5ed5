// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (the game is not available here): only what heaven_block uses.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** The client's copy of the player, in the client's copy of the world. */
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }
}
