// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatRules (the game is not available here): only what heaven_block uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

/** How armor, toughness and protection cut damage. */
public class CombatRules {
    public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
        float toughnessFactor = 2.0F + toughness / 4.0F;
        float effectiveArmor = Math.max(armor * 0.2F, Math.min(armor - damage / toughnessFactor, 20.0F));
        return damage * (1.0F - effectiveArmor / 25.0F);
    }

    public static float getDamageAfterMagicAbsorb(float damage, float protection) {
        float clamped = Math.max(0.0F, Math.min(protection, 20.0F));
        return damage * (1.0F - clamped / 25.0F);
    }
}
