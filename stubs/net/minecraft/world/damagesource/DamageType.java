// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (the game is not available here): only what heaven_block uses.
package net.minecraft.world.damagesource;

/** A kind of damage (data-driven in the game): its message id. */
public record DamageType(String msgId) {
}
