/*
 * Tests the mod's two bows by drawing them for a chosen number of ticks with arrows in slot 1,
 * then releasing. It checks the model properties, the number and speed of arrows, the tags on each
 * arrow, bow wear and arrow use. armed() loads the game, opens a level and puts the bow in the
 * main hand. draw() starts using the bow and ticks the level, and those ticks are what build up
 * the draw time before releaseUsingItem shoots. property() calls the same registered item-property
 * function the client model reads.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.Test;

class BowTest {
    private static ServerPlayer armed(Supplier<? extends Item> bow, int arrows) {
        Main.load();
        ServerPlayer player = Main.openLevel();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bow.get()));
        // With zero arrows, slot 1 is left empty, which is what the no-ammo test relies on.
        if (arrows > 0) {
            player.getInventory().setItem(1, new ItemStack(Items.ARROW, arrows));
        }
        return player;
    }

    /**
     * Returns the result of starting the draw, not of releasing it. Shooting happens only when the
     * caller calls releaseUsingItem afterwards.
     */
    private static InteractionResult draw(ServerPlayer player, int ticks) {
        InteractionResult result = player.getMainHandItem().use(player.serverLevel(), player, InteractionHand.MAIN_HAND).getResult();
        for (int i = 0; i < ticks; i++) {
            player.serverLevel().tick();
        }
        return result;
    }

    /**
     * The box spans 2000 blocks around the origin, so it catches every arrow shot near the player.
     */
    private static List<Arrow> arrows(ServerLevel level) {
        return level.getEntitiesOfClass(Arrow.class, new AABB(-1000, -1000, -1000, 1000, 1000, 1000));
    }

    /**
     * The arrow's speed is the length of its velocity in blocks per tick.
     */
    private static double speed(Arrow arrow) {
        return arrow.getDeltaMovement().distanceTo(new Vec3(0, 0, 0));
    }

    /**
     * Calls the property function with no level and seed 0, the same way the model would read it
     * for a held stack.
     */
    private static float property(String name, ServerPlayer player) {
        ItemStack bow = player.getMainHandItem();
        return ItemProperties.getProperty(bow.getItem(), ResourceLocation.withDefaultNamespace(name)).call(bow, null, player, 0);
    }

    @Test
    void witherizedBowChargesToFullPowerAndMaximumOutputShootsAtOnceWithoutWear() {
        ServerPlayer player = armed(ModItems.WITHERIZED_DIAMOND_BOW, 2);
        ItemStack bow = player.getMainHandItem();
        assertEquals(0.0F, property("pulling", player));
        // After seven ticks the witherized bow already reads full pull and 0.95 power. The shot
        // uses one arrow and one point of durability, and the arrow carries the "increaseDamage2"
        // tag.
        assertEquals(InteractionResult.CONSUME, draw(player, 7));
        assertEquals(1.0F, property("pulling", player));
        assertEquals(0.95F, property("pull", player), 1e-6);
        player.releaseUsingItem();
        List<Arrow> shot = arrows(player.serverLevel());
        assertEquals(1, shot.size());
        // 7 ticks: power capped at 1.45, velocity 4.35
        assertEquals(4.35, speed(shot.get(0)), 1e-6);
        assertTrue(shot.get(0).getPersistentData().getBoolean("increaseDamage2"));
        assertEquals(1, bow.getDamageValue());
        assertEquals(1, player.getInventory().getItem(1).getCount());

        // With "maximumOutput" set, the bow reads full pull at once, so a draw of no ticks still
        // shoots at 4.35. Wear reads 0 while the flag is set and 1 again once it is cleared, so
        // this second shot added no wear, while it still used the last arrow.
        ModHelper.putBooleanComponent(bow, "maximumOutput", true);
        assertEquals(1.0F, property("pull", player));
        draw(player, 0);
        player.releaseUsingItem();
        shot = arrows(player.serverLevel());
        assertEquals(2, shot.size());
        assertEquals(4.35, speed(shot.get(1)), 1e-6);
        assertTrue(shot.get(1).getPersistentData().getBoolean("maximumOutput"));
        assertEquals(0, bow.getDamageValue());
        ModHelper.putBooleanComponent(bow, "maximumOutput", false);
        assertEquals(1, bow.getDamageValue());
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void witherizedArrowHitAddsTheBonusAndFeedsAndHealsTheShooter() {
        ServerPlayer player = armed(ModItems.WITHERIZED_DIAMOND_BOW, 1);
        ServerLevel level = player.serverLevel();
        Skeleton skeleton = EntityType.SKELETON.create(level);
        // The skeleton stands three blocks in front of the origin, so one tick after release the
        // arrow has hit it and is gone.
        skeleton.setPos(0, 0, 3);
        level.addFreshEntity(skeleton);
        player.setHealth(10);
        player.getFoodData().setFoodLevel(10);
        // 6 ticks: power 1.28, not a (random) crit, so the arrow hits for ceil(3.84 * 2) = 8
        draw(player, 6);
        player.releaseUsingItem();
        level.tick();
        assertTrue(arrows(level).isEmpty());
        // The expected health uses the 8 arrow damage together with the bonus and factor written
        // into the assertion. The shooter gains 2 health, 1 food level and 6 saturation.
        assertEquals(20 - (8 + 3.23F) * 1.618F, skeleton.getHealth(), 1e-4);
        assertEquals(12, player.getHealth());
        assertEquals(11, player.getFoodData().getFoodLevel());
        assertEquals(6, player.getFoodData().getSaturationLevel());
    }

    @Test
    void metalizedSkeletalBowShootsWithTheGameBowPower() {
        ServerPlayer player = armed(ModItems.METALIZED_SKELETAL_BOW, 1);
        draw(player, 10);
        // After ten ticks of drawing, the skeletal bow's pull reads 0.75. The second draw brings
        // the total to 20 ticks.
        assertEquals(0.75F, property("pull", player), 1e-6);
        assertEquals(1.0F, property("pulling", player));
        draw(player, 10);
        player.releaseUsingItem();
        List<Arrow> shot = arrows(player.serverLevel());
        assertEquals(1, shot.size());
        // 20 ticks: power 1.0, velocity 3.0 spread by inaccuracy 1 (at most 0.0172 of it)
        assertEquals(3.0, speed(shot.get(0)), 0.06);
        // One shot costs one durability point and the only arrow, and after release the bow no
        // longer reads as pulling.
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertTrue(player.getInventory().getItem(1).isEmpty());
        assertEquals(0.0F, property("pulling", player));
    }

    @Test
    void withoutArrowsNeitherBowDrawsUnlessTheWitherizedOneHasInfinity() {
        // Each bow is tried with an empty inventory. Starting the draw fails and the player is not
        // left using the item.
        for (DeferredItem<?> item : List.of(ModItems.WITHERIZED_DIAMOND_BOW, ModItems.METALIZED_SKELETAL_BOW)) {
            ServerPlayer player = armed(item, 0);
            assertEquals(InteractionResult.FAIL, draw(player, 7));
            assertFalse(player.isUsingItem());
        }
        ServerPlayer player = armed(ModItems.WITHERIZED_DIAMOND_BOW, 0);
        // Infinity lets the witherized bow draw and shoot one arrow with no arrows in the
        // inventory.
        ModHelper.enchant(player.getMainHandItem(), Enchantments.INFINITY, 1, player);
        assertEquals(InteractionResult.CONSUME, draw(player, 7));
        player.releaseUsingItem();
        assertEquals(1, arrows(player.serverLevel()).size());
    }

    @Test
    void aTooShortDrawShootsNothing() {
        // power under 0.1: 0 ticks for the witherized bow (1 gives 0.147), 2 for the game's bow (3 gives 0.1075)
        for (Object[] bow : new Object[][]{{ModItems.WITHERIZED_DIAMOND_BOW, 0}, {ModItems.METALIZED_SKELETAL_BOW, 2}}) {
            // For the game's bow, 2 ticks give (0.01 + 0.2) / 3 = 0.07 by its power formula. No
            // arrow is shot, the draw ends, and neither the arrow nor durability is used.
            ServerPlayer player = armed((DeferredItem<?>) bow[0], 1);
            assertEquals(InteractionResult.CONSUME, draw(player, (int) bow[1]));
            player.releaseUsingItem();
            assertTrue(arrows(player.serverLevel()).isEmpty());
            assertFalse(player.isUsingItem());
            assertEquals(1, player.getInventory().getItem(1).getCount());
            assertEquals(0, player.getMainHandItem().getDamageValue());
        }
    }
}
