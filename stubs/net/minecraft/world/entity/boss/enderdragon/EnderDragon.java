// Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EnderDragon (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** The ender dragon: its death lasts 200 ticks. */
public class EnderDragon extends Mob {
    public int dragonDeathTime;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 200.0);
    }

    @Override
    protected void tickDeath() {
        dragonDeathTime++;
        if (dragonDeathTime >= 200 && !level().isClientSide()) {
            remove(RemovalReason.KILLED);
        }
    }
}
