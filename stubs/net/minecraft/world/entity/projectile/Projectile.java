// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Something shot: it remembers its owner and flies along its motion. */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    /** Sets the motion: the direction (spread a little by the inaccuracy) at this speed. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double spread = 0.0172275 * inaccuracy;
        double dx = x / length + spread * (random.nextDouble() - random.nextDouble());
        double dy = y / length + spread * (random.nextDouble() - random.nextDouble());
        double dz = z / length + spread * (random.nextDouble() - random.nextDouble());
        setDeltaMovement(new Vec3(dx * velocity, dy * velocity, dz * velocity));
        setYRot((float) (Math.atan2(dx, dz) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
    }

    /** Shoots the way the shooter looks. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double radians = Math.PI / 180.0;
        double x = -Math.sin(yRot * radians) * Math.cos(xRot * radians);
        double y = -Math.sin((xRot + roll) * radians);
        double z = Math.cos(yRot * radians) * Math.cos(xRot * radians);
        shoot(x, y, z, velocity, inaccuracy);
    }
}
