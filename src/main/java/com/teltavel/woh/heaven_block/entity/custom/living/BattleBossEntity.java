/*
 * A hostile mob whose one added piece of state is a synced boolean, read and written through the
 * standard baby getter and setter. The flag is registered with a default of false when the synced
 * data is built. It is written to the save tag under "IsBaby" and read back on load, so the phase
 * survives both client sync and a world reload. The static builder fixes its combat stats.
 */
package com.teltavel.woh.heaven_block.entity.custom.living;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Diavolo. The baby flag marks the phase: baby is the first phase ("Devil"), grown is "The final form of Diavolo"
 */
public class BattleBossEntity extends Monster {
    /**
     * The key for the synced flag; defineId binds it to this class, so it is created once as a
     * static field and never per instance.
     */
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.defineId(BattleBossEntity.class, EntityDataSerializers.BOOLEAN);

    public BattleBossEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the base monster attribute set and adds or replaces the listed values; it
     * returns a builder, not a finished supplier.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 2000.0D)
                .add(Attributes.ATTACK_DAMAGE, 200.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D)
                .add(Attributes.ARMOR, 20.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6D)
                .add(Attributes.STEP_HEIGHT, 0.6D)
                .add(Attributes.FOLLOW_RANGE, 64.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // The super call comes first so the parent's entries stay defined; false as the default
        // means a new boss starts grown until setBaby(true) is called.
        builder.define(DATA_BABY_ID, false);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("IsBaby", this.isBaby());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // getBoolean yields false for a tag without "IsBaby", so such a tag loads the grown phase.
        this.setBaby(compound.getBoolean("IsBaby"));
    }

    @Override
    public boolean isBaby() {
        // Reads the synced value, so the client and the server report the same phase.
        return this.entityData.get(DATA_BABY_ID);
    }

    @Override
    public void setBaby(boolean baby) {
        this.entityData.set(DATA_BABY_ID, baby);
    }
}
