/*
 * A mixin interface that lets mod code read and write non-public LivingEntity fields, and call its
 * protected methods, by casting an entity to this type. Each accessor targets the field named in
 * its annotation, and each invoker calls the named method on that entity.
 */
package com.teltavel.woh.heaven_block.mixin;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("lastHurt")
    void lastHurtDamageValueSetter(float amount);

    @Accessor("lastHurtByPlayerTime")
    void lastHurtByPlayerTimeSetter(int ticks);

    @Accessor("lastDamageSource")
    void lastDamageSourceSetter(DamageSource damageSource);

    @Accessor("lastDamageStamp")
    void lastHurtTimeStampSetter(long gameTime);

    /**
     * dead and attackStrengthTicker get both a getter and a setter, so callers can read a value
     * and later restore it.
     */
    @Accessor("dead")
    boolean deathStateGetter();

    @Accessor("dead")
    void deathStateSetter(boolean dead);

    @Accessor("deathScore")
    int deathScoreGetter();

    @Accessor("attackStrengthTicker")
    int attackStrengthTimerGetter();

    @Accessor("attackStrengthTicker")
    void attackStrengthTimerSetter(int ticks);

    @Invoker("getSoundVolume")
    float soundVolumeGetter();

    @Invoker("getDeathSound")
    @Nullable
    SoundEvent deathSoundGetter();

    /**
     * Drops the entity's death loot for the given source; the ServerLevel parameter limits it to
     * server-side callers.
     */
    @Invoker("dropAllDeathLoot")
    void reDropAllDeathLoot(ServerLevel level, DamageSource damageSource);

    @Invoker("createWitherRose")
    void reCreateWitherRose(@Nullable LivingEntity killCredit);
}
