// Stand-in for Minecraft's net.minecraft.world.InteractionHand (the game is not available here): only what heaven_block uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
