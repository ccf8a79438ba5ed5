/*
 * Checks that loading the game placed the mod's declarations in the game's registries. Reflection
 * walks the public fields of ModItems and ModBlocks and counts each DeferredItem and
 * DeferredBlock. For each, it confirms the deferred value is the same object the registry holds
 * under its id. It then counts ids in the "heaven_block" namespace across several registries.
 * Finally it confirms that each listed event-handler class is subscribed to the game bus, and that
 * the bow and ring model properties are registered.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.armor.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.weapon.range.WitherizedDiamondBowItem;
import com.teltavel.woh.heaven_block.util.ModEntityEvents;

import java.lang.reflect.Field;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Counts only ids in the mod's "heaven_block" namespace, so the game's own entries are left
     * out.
     */
    private static long modIds(java.util.Set<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals("heaven_block")).count();
    }

    @Test
    void loadingRegistersEverythingTheModDeclares() throws IllegalAccessException {
        Main.load();
        int items = 0;
        // field.get(null) reads static values. The pattern match counts only the fields holding a
        // DeferredItem and skips the rest.
        for (Field field : ModItems.class.getFields()) {
            if (field.get(null) instanceof DeferredItem<?> item) {
                assertSame(item.get(), BuiltInRegistries.ITEM.get(item.getId()), item.getId().toString());
                items++;
            }
        }
        assertEquals(75, items);
        int blocks = 0;
        for (Field field : ModBlocks.class.getFields()) {
            if (field.get(null) instanceof DeferredBlock<?> block) {
                assertSame(block.get(), BuiltInRegistries.BLOCK.get(block.getId()));
                // Each block must also have a block item registered under the same id.
                assertSame(block.get().asItem(), BuiltInRegistries.ITEM.get(block.getId()));
                blocks++;
            }
        }
        assertEquals(11, blocks);
        // 86 is the 75 items from ModItems plus the 11 block items.
        assertEquals(86, modIds(BuiltInRegistries.ITEM.keySet()));
        assertEquals(4, modIds(BuiltInRegistries.ENTITY_TYPE.keySet()));
        assertEquals(4, modIds(BuiltInRegistries.SOUND_EVENT.keySet()));
        assertEquals(3, modIds(BuiltInRegistries.ARMOR_MATERIAL.keySet()));
        assertEquals(1, modIds(BuiltInRegistries.DATA_COMPONENT_TYPE.keySet()));

        for (Class<?> handler : new Class<?>[]{HebiumArmorItem.hebiumArmorAbilityHandler.class, MetalizedSkeletalArmorItem.skeletalAbilityHandler.class,
                WitherizedDiamondArmorItem.witherizedAbilityHandler.class, WitherizedDiamondBowItem.witherizedAbilityHandler.class,
                ModEntityEvents.BattleBossEventHandler.class, ModEntityEvents.ToolBossEventHandler.class, ModEntityEvents.SwordGuardianEventHandler.class,
                ModEntityEvents.ArmorGuardianEventHandler.class, ModEntityEvents.additionalMobEventHandler.class}) {
            // The class name is passed as the failure message, so a failure shows which handler is
            // missing.
            assertTrue(Main.gameBusSubscribers().contains(handler), handler.getName());
        }

        for (Item bow : new Item[]{ModItems.METALIZED_SKELETAL_BOW.get(), ModItems.WITHERIZED_DIAMOND_BOW.get()}) {
            // The properties are looked up under the default namespace, the same names the bow and
            // ring tests read.
            assertNotNull(ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace("pull")));
            assertNotNull(ItemProperties.getProperty(bow, ResourceLocation.withDefaultNamespace("pulling")));
        }
        assertNotNull(ItemProperties.getProperty(ModItems.OBA_HEBIUM_RING.get(), ResourceLocation.withDefaultNamespace("ring_on")));
    }
}
