// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.living.LivingDeathEvent (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when a living entity dies; cancelling undoes the death. */
public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        super(entity);
    }
}
