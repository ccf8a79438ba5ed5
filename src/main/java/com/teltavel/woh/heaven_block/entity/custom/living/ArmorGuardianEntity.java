/*
 * Stats for the monster type registered as scar. It adds no behaviour to Monster and only builds
 * the attribute set that HeavenBlockMod puts on ModEntities.SCAR.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Scar, the guardian in armor */
public class ArmorGuardianEntity extends Monster {
    public ArmorGuardianEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the standard monster attributes and overrides them. Compared with
        // SwordGuardianEntity, it trades attack (20 against 40) for health (600 against 400) and
        // heavier armor. Knockback resistance 0.8 ignores 80% of knockback.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 600.0D)
                .add(Attributes.ATTACK_DAMAGE, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ARMOR, 20.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 12.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .add(Attributes.FOLLOW_RANGE, 48.0D);
    }
}
