// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus: the real event bus, on which the game posts its events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
