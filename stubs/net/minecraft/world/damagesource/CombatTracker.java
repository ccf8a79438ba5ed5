// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatTracker (the game is not available here): only what heaven_block uses.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

/** The hits an entity took in its current fight (the game words its death message from them). */
public class CombatTracker {
    private final LivingEntity mob;
    private final List<Entry> entries = new ArrayList<>();
    private int lastDamageTime;

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    public void recordDamage(DamageSource source, float damage) {
        entries.add(new Entry(source, damage));
        lastDamageTime = mob.tickCount;
    }

    /** The fight ends when the entity is dead, or 100 ticks after its last hit. */
    public void recheckStatus() {
        if (!entries.isEmpty() && (!mob.isAlive() || mob.tickCount - lastDamageTime > 100)) {
            entries.clear();
        }
    }

    public record Entry(DamageSource source, float damage) {
    }
}
