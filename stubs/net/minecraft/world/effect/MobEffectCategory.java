// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectCategory (the game is not available here): only what heaven_block uses.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
