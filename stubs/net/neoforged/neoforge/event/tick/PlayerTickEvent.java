// Stand-in for NeoForge's net.neoforged.neoforge.event.tick.PlayerTickEvent (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class PlayerTickEvent extends PlayerEvent {
    protected PlayerTickEvent(Player player) {
        super(player);
    }

    /** Posted at the start of the player's tick. */
    public static class Pre extends PlayerTickEvent {
        public Pre(Player player) {
            super(player);
        }
    }
}
