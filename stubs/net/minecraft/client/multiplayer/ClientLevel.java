// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (the game is not available here): only what heaven_block uses.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of the world, where the client's copy of the player lives. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
