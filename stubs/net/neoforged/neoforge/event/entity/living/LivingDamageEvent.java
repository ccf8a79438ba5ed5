// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingDamageEvent (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Posted before the damage a living entity takes after armor and effects. */
public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;

    protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }

    /** Before the damage comes off absorption and health: the new damage is what will. */
    public static class Pre extends LivingDamageEvent {
        private float newDamage;

        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity, source);
            this.newDamage = damage;
        }

        public float getNewDamage() {
            return newDamage;
        }

        /**
         * No original damage is kept, unlike NeoForge's getOriginalDamage.
         */
        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }
    }
}
