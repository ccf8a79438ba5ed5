// Stand-in for Minecraft's net.minecraft.world.Difficulty (the game is not available here): only what heaven_block uses.
package net.minecraft.world;

public enum Difficulty {
    EASY,
    NORMAL,
    HARD
}
