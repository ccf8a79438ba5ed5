// Stand-in for Minecraft's net.minecraft.world.InteractionResult (the game is not available here): only what heaven_block uses.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
