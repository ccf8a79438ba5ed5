/*
 * Declares four sound events through a deferred register. Each registry id and event location
 * share one path under heaven_block, e.g. heaven_block:boss_sign_sfx. The code only creates the
 * events; what they play is looked up by these ids in the resource assets.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "heaven_block");

    /**
     * Held as DeferredHolder, so callers must use get() and can only do so after registration.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_ACTIVATED_SFX = registerSoundEvent("ability_activated_sfx");

    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_ACTIVATED_QUICK_SFX = registerSoundEvent("ability_activated_quick_sfx");

    public static final DeferredHolder<SoundEvent, SoundEvent> ABILITY_DEACTIVATED_SFX = registerSoundEvent("ability_deactivated_sfx");

    public static final DeferredHolder<SoundEvent, SoundEvent> BOSS_SIGN_SFX = registerSoundEvent("boss_sign_sfx");

    private static DeferredHolder<SoundEvent, SoundEvent> registerSoundEvent(String name) {
        // A variable-range event has no fixed reach, so how far it carries follows the volume it
        // is played at: 16 blocks at volume 1, 32 at volume 2.
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("heaven_block", name)));
    }

    /**
     * Without this call none of the four holders can be resolved when a sound is played.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
