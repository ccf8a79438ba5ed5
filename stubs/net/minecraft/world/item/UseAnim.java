// Stand-in for Minecraft's net.minecraft.world.item.UseAnim (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

/**
 * Fewer constants than Minecraft's UseAnim, so the ordinals differ from the game's.
 */
public enum UseAnim {
    NONE,
    EAT,
    BOW,
    BLOCK
}
