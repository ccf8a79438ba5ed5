/*
 * Stats for the monster type registered as thawne. The class adds nothing to Monster beyond the
 * attribute set that HeavenBlockMod registers for ModEntities.THAWNE.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Thawne */
public class ToolBossEntity extends Monster {
    public ToolBossEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Knockback resistance 1.0 cancels knockback entirely. Its 150 attack, 1000 health and
        // 64-block follow range are all above the values of Abel and Scar.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 1000.0D)
                .add(Attributes.ATTACK_DAMAGE, 150.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ARMOR, 20.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D);
    }
}
