/*
 * Stats for the monster type registered as abel. It keeps Monster behaviour unchanged and only
 * supplies the attribute set that HeavenBlockMod puts on ModEntities.ABEL.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Abel, the guardian with the sword */
public class SwordGuardianEntity extends Monster {
    public SwordGuardianEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Twice the attack of ArmorGuardianEntity (40) with less health (400) and lighter armor.
        // Speed 0.3 is above Scar's 0.25, and the follow range of 48 blocks is the distance over
        // which it keeps tracking a target.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 400.0D)
                .add(Attributes.ATTACK_DAMAGE, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 5.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 48.0D);
    }
}
