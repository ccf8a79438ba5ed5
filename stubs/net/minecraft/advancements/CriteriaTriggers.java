// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers (the game is not available here): only what heaven_block uses.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.EntityHurtPlayerTrigger;
import net.minecraft.advancements.critereon.PlayerHurtEntityTrigger;

public class CriteriaTriggers {
    public static final EntityHurtPlayerTrigger ENTITY_HURT_PLAYER = new EntityHurtPlayerTrigger();
    public static final PlayerHurtEntityTrigger PLAYER_HURT_ENTITY = new PlayerHurtEntityTrigger();
}
