// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (the game is not available here): only what heaven_block uses.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
