/*
 * Tests the mod's consumable items: gacha boxes, armor sets, rokakaka foods and mini coal. Each
 * test puts a stack in the main hand and calls use on it, then checks the stack left over and the
 * item entities dropped within 100 blocks of the origin. Gacha rewards are compared against sets
 * built from ModHelper's reward arrays. The food tests tick the level through the eating time
 * before checking the food data.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ConsumableTest {
    /**
     * The box reaches 100 blocks each way from the origin, so it catches items dropped at the
     * player's position.
     */
    private static List<ItemEntity> drops(Level level) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-100, -100, -100, 100, 100, 100));
    }

    /**
     * The stack that is put in the hand is the one used and returned, so changes to its count show
     * on the returned reference.
     */
    private static ItemStack use(Player player, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(player.level(), player, InteractionHand.MAIN_HAND);
        return stack;
    }

    /**
     * Merges any number of item arrays into one set, so an item listed in several arrays is
     * counted once.
     */
    private static Set<Item> items(Item[]... sets) {
        return Arrays.stream(sets).flatMap(Arrays::stream).collect(Collectors.toSet());
    }

    @Test
    void eachGachaDropsOneRewardOfItsTierAndIsUsedUp() {
        Main.load();
        Set<Item> common = items(ModHelper.commonSet);
        Set<Item> uncommon = items(ModHelper.uncommonSetOne, ModHelper.uncommonSetOneAlt, ModHelper.uncommonSetOneAltOfAlt,
                ModHelper.uncommonSetTwo, ModHelper.uncommonSetThree);
        Set<Item> rare = items(ModHelper.rareSetOne, ModHelper.rareSetOneAlt, ModHelper.rareSetOneAltOfAlt, ModHelper.rareSetTwo,
                Arrays.stream(ModHelper.rareSetStack).map(ItemStack::getItem).toArray(Item[]::new));
        Set<Item> superRare = items(ModHelper.extremeRareSetOne, ModHelper.extremeRareSetTwo);
        Set<Item> all = Stream.of(common, uncommon, rare, superRare).flatMap(Set::stream).collect(Collectors.toSet());
        // Each entry pairs a gacha item with the set its reward must come from. The plain gacha
        // item draws from the union of every tier.
        List<Object[]> tiers = List.of(new Object[]{ModItems.GACHA_COMMON_ITEM.get(), common},
                new Object[]{ModItems.GACHA_UNCOMMON_ITEM.get(), uncommon}, new Object[]{ModItems.GACHA_RARE_ITEM.get(), rare},
                new Object[]{ModItems.GACHA_SUPER_RARE_ITEM.get(), superRare}, new Object[]{ModItems.GACHA_ITEM.get(), all});
        for (Object[] tier : tiers) {
            // A fresh level for each tier keeps drops from earlier tiers out of the count.
            ServerPlayer player = Main.openLevel();
            player.setPos(3, 64, -5);
            ItemStack gacha = use(player, (Item) tier[0], 2);
            // Starting from two, one remaining shows that each use consumes exactly one.
            assertEquals(1, gacha.getCount(), tier[0].toString());
            List<ItemEntity> drops = drops(player.serverLevel());
            assertEquals(1, drops.size(), tier[0].toString());
            ItemEntity drop = drops.get(0);
            assertTrue(((Set<?>) tier[1]).contains(drop.getItem().getItem()), tier[0] + " drew " + drop.getItem());
            assertEquals(1, drop.getItem().getCount());
            // The reward must appear exactly at the player's position of (3, 64, -5).
            assertEquals(List.of(3.0, 64.0, -5.0), List.of(drop.getX(), drop.getY(), drop.getZ()));
            // The dropped stack must not be one of the shared stacks in rareSetStack. If it were,
            // changing the drop would also change that array entry for later draws.
            Arrays.stream(ModHelper.rareSetStack).forEach(shared -> assertNotSame(shared, drop.getItem()));
        }
    }

    @Test
    void armorGiftAndNetheriteSetDropTheirFourPieces() {
        ServerPlayer player = Main.openLevel();
        ItemStack gift = use(player, ModItems.ARMOR_GIFT.get(), 1);
        ItemStack netherite = use(player, ModItems.FULL_NETHERITE_SET.get(), 1);
        // Each box is used up, and its pieces drop. The assertion fixes the order too: the
        // witherized set from helmet to boots, then the netherite set.
        assertTrue(gift.isEmpty());
        assertTrue(netherite.isEmpty());
        List<Item> dropped = new ArrayList<>();
        drops(player.serverLevel()).forEach(drop -> dropped.add(drop.getItem().getItem()));
        assertEquals(List.of(ModItems.WITHERIZED_DIAMOND_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
                ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(), ModItems.WITHERIZED_DIAMOND_BOOTS.get(), Items.NETHERITE_HELMET,
                Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS), dropped);
    }

    @Test
    void onTheClientTheyAreUsedUpButDropNothing() {
        ServerPlayer player = Main.openLevel();
        // The client player's level is separate from the server level. Using the items there
        // empties each stack but leaves no item entity in either level.
        Player client = Minecraft.getInstance().player;
        for (Item item : List.of(ModItems.GACHA_ITEM.get(), ModItems.ARMOR_GIFT.get(), ModItems.FULL_NETHERITE_SET.get())) {
            assertTrue(use(client, item, 1).isEmpty());
        }
        assertEquals(List.of(), drops(client.level()));
        assertEquals(List.of(), drops(player.serverLevel()));
    }

    @Test
    void eatingARokakakaFillsFoodAndUsesItUp() {
        ServerPlayer player = Main.openLevel();
        ServerLevel level = player.serverLevel();
        // nutrition 4, 6, 4, 4 on food level 10
        int[] nutrition = {4, 6, 4, 4};
        List<Item> foods = List.of(ModItems.ROKAKAKA.get(), ModItems.GILDED_ROKAKAKA.get(), ModItems.GOLDEN_ROKAKAKA.get(),
                ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get());
        for (int i = 0; i < foods.size(); i++) {
            // Food level 10 leaves room for any of these foods, so eating can start.
            player.getFoodData().setFoodLevel(10);
            ItemStack food = use(player, foods.get(i), 1);
            assertTrue(player.isUsingItem());
            // eating takes 32 ticks (1.6 s)
            for (int tick = 0; tick < 31; tick++) {
                level.tick();
            }
            // Nothing is added before the last tick. On that tick each food adds its own
            // nutrition, the stack empties, and use ends.
            assertEquals(10, player.getFoodData().getFoodLevel());
            level.tick();
            assertEquals(10 + nutrition[i], player.getFoodData().getFoodLevel(), foods.get(i).toString());
            assertTrue(food.isEmpty());
            assertFalse(player.isUsingItem());
        }
    }

    @Test
    void onlyTheGoldenRokakakasAreEatenWhenFull() {
        ServerPlayer player = Main.openLevel();
        ServerLevel level = player.serverLevel();
        // A fresh player starts with a full food level of 20. At that level the two plain
        // rokakakas do not start being eaten.
        assertEquals(20, player.getFoodData().getFoodLevel());
        for (Item item : List.of(ModItems.ROKAKAKA.get(), ModItems.GILDED_ROKAKAKA.get())) {
            use(player, item, 1);
            assertFalse(player.isUsingItem(), item.toString());
        }
        float saturation = player.getFoodData().getSaturationLevel();
        for (Item item : List.of(ModItems.GOLDEN_ROKAKAKA.get(), ModItems.ENCHANTED_GOLDEN_ROKAKAKA.get())) {
            ItemStack food = use(player, item, 1);
            for (int tick = 0; tick < 32; tick++) {
                level.tick();
            }
            assertTrue(food.isEmpty(), item.toString());
            // 4 nutrition * 1.2 * 2 saturation each
            saturation = Math.min(saturation + 9.6F, 20.0F);
            assertEquals(saturation, player.getFoodData().getSaturationLevel(), 1e-5F);
        }
        // The golden ones raise only saturation, since food level was already at its top.
        assertEquals(20, player.getFoodData().getFoodLevel());
    }

    @Test
    void miniFuelBurnsForOneSmelt() {
        Main.load();
        // 200 ticks is the time one smelt takes in the game's furnace.
        assertEquals(200, new ItemStack(ModItems.MINI_COAL.get()).getBurnTime(RecipeType.SMELTING));
    }
}
