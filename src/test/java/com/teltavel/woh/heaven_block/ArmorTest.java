/*
 * JUnit tests that load the game once, take players from Main.openLevel, equip armor pieces, and
 * tick the server level to check what each armor set does. They cover incoming damage, abilities,
 * effects, enchantments and death. The helpers share one flow: wearing equips the pieces, tick
 * advances the level, and level reads an enchantment's level from a slot. Assertions compare exact
 * health after hurt calls, so they depend on each piece's and each set's damage multiplier and on
 * how the final damage is rounded.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArmorTest {
    @BeforeAll
    static void load() {
        // Runs once before any test and ahead of every ModItems lookup below.
        Main.load();
    }

    private static ServerPlayer wearing(Item... pieces) {
        ServerPlayer player = Main.openLevel();
        for (Item piece : pieces) {
            ItemStack stack = new ItemStack(piece);
            // Each piece goes to the slot the game picks for it; two pieces for the same slot
            // leave only the later one.
            player.setItemSlot(player.getEquipmentSlotForItem(stack), stack);
        }
        return player;
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Advances the player's whole level by one tick per loop; passing 0 does nothing.
            player.serverLevel().tick();
        }
    }

    private static int level(ServerPlayer player, EquipmentSlot slot, ResourceKey<Enchantment> enchantment) {
        // Gives 0 when the slot's stack lacks the enchantment.
        return EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(player, enchantment), player.getItemBySlot(slot));
    }

    private static Item[] witherized() {
        return new Item[]{ModItems.WITHERIZED_DIAMOND_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
                ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(), ModItems.WITHERIZED_DIAMOND_BOOTS.get()};
    }

    private static Item[] skeletal() {
        return new Item[]{ModItems.METALIZED_SKELETAL_HELMET.get(), ModItems.METALIZED_SKELETAL_CHESTPLATE.get(),
                ModItems.METALIZED_SKELETAL_LEGGINGS.get(), ModItems.METALIZED_SKELETAL_BOOTS.get()};
    }

    @Test
    void hebiumArmorCutsHitsGivesHelmetAbilitiesAndTheFullSetTakesNoDamage() {
        ServerPlayer player = wearing(ModItems.HEBIUM_HELMET.get());
        // A lone hebium helmet lets 1 of the 10 points through, so health goes from 20 to 19.
        assertTrue(player.hurt(player.damageSources().generic(), 10));
        assertEquals(19, player.getHealth());
        // Air is set low so the check below shows the helmet refilling it to 300.
        player.setAirSupply(10);
        tick(player, 2);
        assertEquals(617, player.getEffect(MobEffects.NIGHT_VISION).getDuration());
        assertEquals(300, player.getAirSupply());
        assertEquals(10, level(player, EquipmentSlot.HEAD, Enchantments.PROTECTION));
        assertEquals(3, level(player, EquipmentSlot.HEAD, Enchantments.RESPIRATION));
        // After removing the helmet, one tick must clear night vision, which ties the effect to
        // wearing the helmet.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(player, 1);
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));

        ServerPlayer full = wearing(ModItems.HEBIUM_HELMET.get(), ModItems.HEBIUM_CHESTPLATE.get(),
                ModItems.HEBIUM_LEGGINGS.get(), ModItems.HEBIUM_BOOTS.get());
        full.setHealth(5);
        // The full set refuses the hit outright, since hurt returns false, and also raises health
        // from 5 back to 20.
        assertFalse(full.hurt(full.damageSources().generic(), 1000));
        assertEquals(20, full.getHealth());
    }

    @Test
    void hebiumAbilitiesComeWithThePiecesAndLeaveWhenTakenOff() {
        ServerPlayer player = wearing(ModItems.HEBIUM_HELMET.get(), ModItems.HEBIUM_CHESTPLATE.get(),
                ModItems.HEBIUM_LEGGINGS.get(), ModItems.HEBIUM_BOOTS.get());
        // Food is set to 3 to show the set refilling it to 20 within two ticks.
        player.getFoodData().setFoodLevel(3);
        tick(player, 2);
        assertTrue(player.getAbilities().mayfly);
        assertEquals(2048, player.getAbsorptionAmount());
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(256, player.getEffect(MobEffects.REGENERATION).getAmplifier());
        assertEquals(2, player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        assertEquals(0.2618034f, player.getAbilities().getFlyingSpeed());
        assertEquals(11, player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue());
        // Only the helmet is kept: every set-wide ability must go while the helmet's night vision
        // stays.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            player.setItemSlot(slot, ItemStack.EMPTY);
        }
        tick(player, 1);
        assertFalse(player.getAbilities().mayfly);
        assertEquals(0, player.getAbsorptionAmount());
        assertFalse(player.hasEffect(MobEffects.REGENERATION) || player.hasEffect(MobEffects.DAMAGE_RESISTANCE)
                || player.hasEffect(MobEffects.MOVEMENT_SPEED) || player.hasEffect(MobEffects.JUMP) || player.hasEffect(MobEffects.DIG_SPEED));
        // Flying speed drops back to the game's default of 0.05.
        assertEquals(0.05f, player.getAbilities().getFlyingSpeed());
        // Block reach falls from the set's 11 to the player default of 4.5.
        assertEquals(4.5, player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue());
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(player, 1);
    }

    @Test
    void metalizedSkeletalArmorCutsRoundsRegeneratesAndSurvivesOnlyFromFullHealth() {
        ServerPlayer one = wearing(ModItems.METALIZED_SKELETAL_HELMET.get());
        one.hurt(one.damageSources().generic(), 10);
        // One helmet keeps 0.9 of the hit: 10 becomes 9, leaving 11.
        assertEquals(11, one.getHealth(), 1e-5f);

        ServerPlayer player = wearing(skeletal());
        player.hurt(player.damageSources().generic(), 5);
        // Four pieces keep 0.9 each and the set keeps a further 0.8, so the 5 becomes about 2.62
        // and health about 17.38.
        float health = 20 - 5 * 0.9f * 0.9f * 0.9f * 0.9f * 0.8f;
        assertEquals(health, player.getHealth(), 1e-5f);
        tick(player, 40);
        // 40 ticks heal exactly 1 point.
        assertEquals(health + 1, player.getHealth(), 1e-5f);
        // 30 cut to 15.75, rounded down to 10
        player.hurt(player.damageSources().generic(), 30);
        // Health was health + 1 before this hit, so losing the rounded 10 leaves health - 9.
        assertEquals(health - 9, player.getHealth(), 1e-5f);

        ServerPlayer fresh = wearing(skeletal());
        fresh.hurt(fresh.damageSources().generic(), 1000);
        // A lethal hit taken from full health leaves 1 point.
        assertEquals(1, fresh.getHealth());
        tick(fresh, 10);
        // Ten ticks later health is still far below full, so the same hit kills.
        fresh.hurt(fresh.damageSources().generic(), 1000);
        assertTrue(fresh.isDeadOrDying());
    }

    @Test
    void maceHitsOnTheMetalizedSetAreCappedAt49() {
        ServerPlayer player = wearing(skeletal());
        // Raised to 100 so the capped hit can be measured without killing the player.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        player.setHealth(100);
        ServerPlayer attacker = new ServerPlayer(player.serverLevel(), new GameProfile(UUID.randomUUID(), "Attacker"));
        attacker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.MACE));
        // A base of 1000 puts the raw mace hit far above the cap.
        attacker.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1000);
        attacker.attack(player);
        // 49 * 0.8 = 39.2, rounded down to 30
        assertEquals(70, player.getHealth());
    }

    @Test
    void armorRaisesItsPartlyUpgradedEnchantments() {
        ServerPlayer player = wearing(ModItems.METALIZED_SKELETAL_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(),
                ModItems.WITHERIZED_DIAMOND_BOOTS.get());
        ModHelper.enchant(player.getItemBySlot(EquipmentSlot.HEAD), Enchantments.PROTECTION, 4, player);
        ModHelper.enchant(player.getItemBySlot(EquipmentSlot.HEAD), Enchantments.FIRE_PROTECTION, 3, player);
        ModHelper.enchant(player.getItemBySlot(EquipmentSlot.CHEST), Enchantments.PROTECTION, 4, player);
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        ModHelper.enchant(boots, Enchantments.PROTECTION, 1, player);
        // The maximumOutput flag on the boots makes their protection jump from 1 to 10 and wipes
        // their damage of 100 in one tick.
        ModHelper.putBooleanComponent(boots, "maximumOutput", true);
        boots.setDamageValue(100);
        tick(player, 1);
        // Helmet protection goes from 4 to 5 and chest protection from 4 to 7, while fire
        // protection stays at 3: the raise differs per armor and per enchantment.
        assertEquals(5, level(player, EquipmentSlot.HEAD, Enchantments.PROTECTION));
        assertEquals(3, level(player, EquipmentSlot.HEAD, Enchantments.FIRE_PROTECTION));
        assertEquals(7, level(player, EquipmentSlot.CHEST, Enchantments.PROTECTION));
        assertEquals(10, level(player, EquipmentSlot.FEET, Enchantments.PROTECTION));
        assertEquals(0, boots.getDamageValue());
    }

    @Test
    void witherizedArmorHalvesHitsAndCancelsDeathOnceWithinItsCooldown() {
        ServerPlayer player = wearing(witherized());
        // Marking the cancellation as used starts this player inside its cooldown.
        player.getPersistentData().putBoolean("canceledTheDeath", true);
        player.hurt(player.damageSources().generic(), 10);
        // Each witherized piece keeps 0.7 and the set keeps another 0.5, so 10 becomes about 1.2,
        // leaving about 18.8.
        float health = 20 - 10 * 0.7f * 0.7f * 0.7f * 0.7f * 0.5f;
        assertEquals(health, player.getHealth(), 1e-5f);
        tick(player, 10);
        // Ten ticks later a lethal hit is refused and health stays the same.
        assertFalse(player.hurt(player.damageSources().generic(), 1000));
        assertEquals(health, player.getHealth(), 1e-5f);
        tick(player, 9);
        // After 19 ticks in all, the hit is accepted but leaves 1 point.
        assertTrue(player.hurt(player.damageSources().generic(), 1000));
        assertEquals(1, player.getHealth());

        ServerPlayer low = wearing(witherized());
        low.setHealth(3);
        low.hurt(low.damageSources().generic(), 1000);
        // a 1-in-200 roll brings back full health and 16 absorption instead
        boolean lucky = low.getAbsorptionAmount() == 16;
        assertEquals(lucky ? 20 : 7, low.getHealth(), 1e-5f);
        assertEquals(lucky ? 16 : 8, low.getAbsorptionAmount());
        // The cancellation also tells the player it is now on cooldown.
        assertEquals("tip.heaven_block.death_nullify_on_cooldown", low.clientMessages.getLast().getString());
        tick(low, 20);
        low.setHealth(3);
        low.hurt(low.damageSources().generic(), 1000);
        // Within the cooldown, a second lethal hit kills.
        assertTrue(low.isDeadOrDying());
        low.respawn();
        // Respawning resets the cancellation and sends its own message.
        assertEquals("tip.heaven_block.death_cancellation_reset", low.clientMessages.getLast().getString());
        // the respawned player's death cancellation is ready again
        tick(low, 20);
        low.setHealth(3);
        low.hurt(low.damageSources().generic(), 1000);
        // The third lethal hit is cancelled again.
        assertFalse(low.isDeadOrDying());
    }

    @Test
    void witherizedDeathCancellationIsReadyAgainAfter3600Ticks() {
        ServerPlayer player = wearing(witherized());
        player.setHealth(3);
        player.hurt(player.damageSources().generic(), 1000);
        // The flag stays set through 3599 ticks and clears on the 3600th, sending a ready message.
        tick(player, 3599);
        assertTrue(player.getPersistentData().getBoolean("canceledTheDeath"));
        tick(player, 1);
        assertFalse(player.getPersistentData().getBoolean("canceledTheDeath"));
        assertEquals("tip.heaven_block.death_nullify_ready", player.clientMessages.getLast().getString());
    }

    @Test
    void maximumOutputCutsMorePerPieceAndTheFullPowerSetRoundsToTens() {
        ServerPlayer one = wearing(ModItems.WITHERIZED_DIAMOND_HELMET.get());
        ModHelper.putBooleanComponent(one.getItemBySlot(EquipmentSlot.HEAD), "maximumOutput", true);
        one.hurt(one.damageSources().generic(), 10);
        // With maximumOutput a lone helmet keeps 0.7 and a further 0.9, so 10 becomes 6.3, leaving
        // 13.7.
        assertEquals(20 - 10 * 0.7f * 0.9f, one.getHealth(), 1e-5f);

        ServerPlayer full = wearing(witherized());
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ModHelper.putBooleanComponent(full.getItemBySlot(slot), "maximumOutput", true);
        }
        // The cancellation is marked as used, as in the cooldown test, so the 1000 hit is measured
        // through the cuts.
        full.getPersistentData().putBoolean("canceledTheDeath", true);
        // 1000 cut to 15.75, rounded down to 10
        full.hurt(full.damageSources().generic(), 1000);
        assertEquals(10, full.getHealth());
    }

    @Test
    void witherizedArmorIsSuspendedWhileTheRingIsOn() {
        ServerPlayer player = wearing(witherized());
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, ring);
        // Using the ring from the main hand switches it on.
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
        player.hurt(player.damageSources().generic(), 10);
        // With the ring on, the set's extra 0.5 is gone and only the four 0.7 cuts apply: 10
        // becomes about 2.4.
        assertEquals(20 - 10 * 0.7f * 0.7f * 0.7f * 0.7f, player.getHealth(), 1e-5f);
        player.hurt(player.damageSources().generic(), 1000);
        // Death is no longer cancelled while the ring is on.
        assertTrue(player.isDeadOrDying());
        // A second use switches the ring off, removing this player's key from the static ring
        // list.
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
    }
}
