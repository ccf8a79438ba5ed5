// Stand-in for Minecraft's net.minecraft.world.level.gameevent.GameEvent (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

/** Vibrations are not simulated: the events only exist to be passed to Entity.gameEvent. */
public final class GameEvent {
    public static final Holder<GameEvent> ENTITY_DAMAGE = Holder.direct(new GameEvent());
    public static final Holder<GameEvent> ENTITY_DIE = Holder.direct(new GameEvent());

    /**
     * No notification radius here, unlike the game's events.
     */
    private GameEvent() {
    }
}
