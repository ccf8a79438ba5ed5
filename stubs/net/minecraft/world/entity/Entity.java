// Stand-in for Minecraft's net.minecraft.world.entity.Entity (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An entity: its level, position, motion and state. Blocks and terrain are not simulated, so nothing collides or falls. */
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData entityData;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public int tickCount;
    public int invulnerableTime;
    public float fallDistance;
    public boolean hurtMarked;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply = 300;
    private boolean invisible;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private Pose pose = Pose.STANDING;
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** The world is not saved here: nothing calls these. */
    public void addAdditionalSaveData(CompoundTag compound) {
    }

    public void readAdditionalSaveData(CompoundTag compound) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public DamageSources damageSources() {
        return new DamageSources(level.registryAccess());
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** One tick of this entity (the level posts EntityTickEvent.Pre before it). */
    public void tick() {
        baseTick();
    }

    protected void baseTick() {
        if (remainingFireTicks > 0) {
            if (type.fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Narrower than Minecraft's check: the game also refuses fire damage to a fire-immune type
        // and lets a creative player's damage get past invulnerability; here only removal and the
        // invulnerable flag count.
        return isRemoved() || invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    public boolean killedEntity(ServerLevel level, LivingEntity killed) {
        return true;
    }

    /** Scoreboards are not kept here. */
    public void awardKillScore(Entity killed, int score, DamageSource source) {
    }

    // position and motion

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** The height at this fraction of the entity's height. */
    public double getY(double scale) {
        return y + type.getHeight() * scale;
    }

    public double getEyeY() {
        return y + getEyeHeight();
    }

    public float getEyeHeight() {
        return type.getEyeHeight();
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    // state

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    /** Called when the entity joins a level. */
    public void onAddedToLevel() {
    }

    /** Called on the client when the entity leaves its level. */
    public void onClientRemoval() {
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public void extinguishFire() {
        clearFire();
    }

    public void setTicksFrozen(int ticks) {
        ticksFrozen = ticks;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int air) {
        airSupply = air;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        customName = name;
    }

    public boolean isSpectator() {
        return false;
    }

    // sound, game events, commands: nothing is heard or run here

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public void gameEvent(Holder<GameEvent> event) {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), 0, false);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
