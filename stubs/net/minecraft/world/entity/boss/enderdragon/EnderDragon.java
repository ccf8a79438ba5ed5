// Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EnderDragon (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.level.Level;

/** The ender dragon: its parts take the hits; its death lasts 200 ticks. */
public class EnderDragon extends Mob {
    private final EnderDragonPart head;
    private final EnderDragonPart[] subEntities;
    public int dragonDeathTime;

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        head = new EnderDragonPart(this, "head");
        subEntities = new EnderDragonPart[]{head, new EnderDragonPart(this, "neck"), new EnderDragonPart(this, "body"),
                new EnderDragonPart(this, "tail"), new EnderDragonPart(this, "tail"), new EnderDragonPart(this, "tail"),
                new EnderDragonPart(this, "wing"), new EnderDragonPart(this, "wing")};
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 200.0);
    }

    public EnderDragonPart[] getSubEntities() {
        return subEntities;
    }

    /** A hit on a part: the head takes it whole, the other parts a quarter (plus up to 1). */
    public boolean hurt(EnderDragonPart part, DamageSource source, float damage) {
        if (part != head) {
            damage = damage / 4.0F + Math.min(damage, 1.0F);
        }
        return hurt(source, damage);
    }

    @Override
    protected void tickDeath() {
        dragonDeathTime++;
        if (dragonDeathTime >= 200 && !level().isClientSide()) {
            remove(RemovalReason.KILLED);
        }
    }
}
