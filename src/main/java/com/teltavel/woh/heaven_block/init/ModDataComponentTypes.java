/*
 * Registers one data component type that attaches a CustomData tag to item stacks. It is
 * persistent, so the tag is saved with the stack through CustomData.CODEC, and
 * network-synchronized, so clients receive it through CustomData.STREAM_CODEC.
 */
package com.teltavel.woh.heaven_block.init;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponentTypes {
    /**
     * Entries land in the vanilla data component type registry under the mod namespace, e.g.
     * heaven_block:item_nbt.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "heaven_block");

    /** The mod's own data on an item stack, read and written by ModHelper.get/putBooleanComponent */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CustomData>> ITEM_NBT = DATA_COMPONENT_TYPES.register("item_nbt",
            () -> DataComponentType.<CustomData>builder().persistent(CustomData.CODEC).networkSynchronized(CustomData.STREAM_CODEC).build());

    /**
     * ITEM_NBT only resolves after the register event has fired on this attached register.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
