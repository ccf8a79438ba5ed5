// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow in flight (the stacks it was shot with are not kept): each tick it moves along its motion (drag 0.99, gravity 0.05) and hits the first living entity on
 * its way, with an arrow damage source (direct entity the arrow, entity its owner). There is no ground to stick in: an
 * arrow that falls out of the world is removed.
 */
public abstract class AbstractArrow extends Projectile {
    private static final double STEP = 0.0625;
    private final double baseDamage = 2.0;
    private boolean critArrow;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack,
                            @Nullable ItemStack firedFromWeapon) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        setOwner(owner);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        LivingEntity target = findHitEntity(motion);
        if (target != null) {
            onHitEntity(target);
            return;
        }
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        setDeltaMovement(new Vec3(motion.x * 0.99, motion.y * 0.99 - 0.05, motion.z * 0.99));
        if (getY() < -128.0) {
            discard();
        }
    }

    /** The nearest living entity (not the owner) whose box the arrow's path this tick goes through. */
    @Nullable
    private LivingEntity findHitEntity(Vec3 motion) {
        double length = Math.sqrt(motion.x * motion.x + motion.y * motion.y + motion.z * motion.z);
        AABB path = new AABB(getX(), getY(), getZ(), getX() + motion.x, getY() + motion.y, getZ() + motion.z).inflate(1.0);
        List<LivingEntity> candidates = level().getEntitiesOfClass(LivingEntity.class, path);
        int steps = (int) Math.ceil(length / STEP);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0.0 : (double) i / steps;
            double px = getX() + motion.x * t;
            double py = getY() + motion.y * t;
            double pz = getZ() + motion.z * t;
            for (LivingEntity entity : candidates) {
                AABB box = entity.getBoundingBox().inflate(0.3);
                if (entity != getOwner() && entity.isAlive() && px >= box.minX && px <= box.maxX && py >= box.minY && py <= box.maxY
                        && pz >= box.minZ && pz <= box.maxZ) {
                    return entity;
                }
            }
        }
        return null;
    }

    /** Damage grows with speed (a crit adds a random bonus); a hit removes the arrow, a blocked one bounces back. */
    protected void onHitEntity(Entity target) {
        Vec3 motion = getDeltaMovement();
        double speed = Math.sqrt(motion.x * motion.x + motion.y * motion.y + motion.z * motion.z);
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
        if (critArrow) {
            damage = (int) Math.min((long) random.nextInt(damage / 2 + 2) + damage, Integer.MAX_VALUE);
        }
        Entity owner = getOwner();
        if (target.hurt(damageSources().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                living.setArrowCount(living.getArrowCount() + 1);
            }
            discard();
        } else {
            setDeltaMovement(new Vec3(motion.x * -0.1, motion.y * -0.1, motion.z * -0.1));
        }
    }

    public void setCritArrow(boolean critArrow) {
        this.critArrow = critArrow;
    }
}
