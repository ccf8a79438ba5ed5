/*
 * Mixin accessor exposing Player's private sleepCounter field. Casting a Player to this interface
 * lets mod code read it or overwrite it.
 */
package com.teltavel.woh.heaven_block.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Player.class)
public interface PlayerAccessor {
    @Accessor("sleepCounter")
    int sleepCounterGetter();

    @Accessor("sleepCounter")
    void sleepCounterSetter(int ticks);
}
