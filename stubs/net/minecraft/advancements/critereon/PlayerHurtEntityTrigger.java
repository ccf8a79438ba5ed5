// Stand-in for Minecraft's net.minecraft.advancements.critereon.PlayerHurtEntityTrigger (the game is not available here): only what heaven_block uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

/** Advancements are not tracked here: triggering does nothing. */
public class PlayerHurtEntityTrigger {
    public void trigger(ServerPlayer player, Entity entity, DamageSource source, float dealt, float taken, boolean blocked) {
    }
}
