/*
 * Entry point of the heaven_block mod. The constructor receives the mod event bus and attaches
 * each deferred register to it, so sounds, data components, blocks, entity types, armor materials
 * and items are added when the game fills its registries. It then subscribes two listeners: one
 * gives attribute sets to the four custom monster types, and the other queues
 * ModHelper.addCustomItemProperties during client setup.
 */
package com.teltavel.woh.heaven_block;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModDataComponentTypes;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.util.ModHelper;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@Mod("heaven_block")
public class HeavenBlockMod {
    public HeavenBlockMod(IEventBus modEventBus, ModContainer container) {
        ModSounds.register(modEventBus);
        ModDataComponentTypes.register(modEventBus);
        // Touching ModBlocks first runs its static fields. Each of those puts a BlockItem into
        // ModItems.ITEMS, so all block items are queued before that register is attached two lines
        // below.
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModArmorMaterials.register(modEventBus);
        ModItems.register(modEventBus);

        // Each of the four LivingEntity types needs an attribute set before any of them can be
        // created, and this listener supplies it.
        modEventBus.addListener(EntityAttributeCreationEvent.class, HeavenBlockMod::registerAttributes);
        modEventBus.addListener(FMLClientSetupEvent.class, HeavenBlockMod::clientSetup);
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.ABEL.get(), SwordGuardianEntity.createAttributes().build());
        event.put(ModEntities.SCAR.get(), ArmorGuardianEntity.createAttributes().build());
        event.put(ModEntities.THAWNE.get(), ToolBossEntity.createAttributes().build());
        event.put(ModEntities.DIAVOLO.get(), BattleBossEntity.createAttributes().build());
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork moves the call onto the main thread, because client setup events can be
        // dispatched in parallel across mods.
        event.enqueueWork(ModHelper::addCustomItemProperties);
    }
}
