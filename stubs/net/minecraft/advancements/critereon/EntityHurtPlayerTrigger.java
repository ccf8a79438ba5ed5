// Stand-in for Minecraft's net.minecraft.advancements.critereon.EntityHurtPlayerTrigger (the game is not available here): only what heaven_block uses.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

/** Advancements are not tracked here: triggering does nothing. */
public class EntityHurtPlayerTrigger {
    public void trigger(ServerPlayer player, DamageSource source, float dealt, float taken, boolean blocked) {
    }
}
