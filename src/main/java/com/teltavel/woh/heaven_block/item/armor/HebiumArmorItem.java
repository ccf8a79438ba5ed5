/*
 * Defines four Hebium armor pieces that never lose durability and, on every inventory tick, top
 * their enchantments up to fixed levels. It also holds a static event handler that turns wearing
 * them into protections and buffs. The item subclasses share one material and item properties
 * through the private base constructor, and each piece differs only in its slot and its
 * enchantment list. The handler reacts to NeoForge death, damage and tick events: the full
 * four-piece set, checked by isInUltimateArmor, cancels deaths and incoming damage and clears
 * hazards every player tick, while single pieces scale damage and grant their own effects.
 * Per-piece state lives in four static lists keyed by playerKey, so a piece's effects start on the
 * tick after it is first seen and are stripped on the tick it is found missing.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.mixin.PlayerAccessor;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for the four pieces; the constructor is private, so only the nested Helmet, Chestplate,
 * Leggings and Boots classes create instances, each fixing its own slot type.
 */
@SuppressWarnings("deprecation")
public class HebiumArmorItem extends ArmorItem {
    /**
     * Adds epic rarity, a stack size of one and fire resistance to whatever Properties the
     * subclass passes, so the subclass's own settings such as durability are kept alongside them.
     */
    private HebiumArmorItem(Type type,Properties properties) {
        super(ModArmorMaterials.HEBIUM_ARMOR_MATERIAL,type, properties.rarity(Rarity.EPIC).stacksTo(1).fireResistant());
    }
    public static class Helmet extends HebiumArmorItem{
        public Helmet(){
            // Durability is set to Integer.MAX_VALUE, and the overrides below report zero damage
            // as well.
            super(Type.HELMET,new Properties().durability(Integer.MAX_VALUE));
        }




        /**
         * NeoForge uses the returned value as the durability damage to apply, so returning 0 turns
         * every hit on this piece into no wear, whatever amount was requested.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            return 0;
        }

        /**
         * Reporting the stack as not damageable keeps vanilla durability handling from applying to
         * it.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            return false;
        }

        /**
         * Reports zero damage whatever value is stored on the stack; inventoryTick also resets the
         * stored value every tick.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            return 0;
        }

        /**
         * Hook read by piglins: returning true for any wearer keeps them neutral, as gold armor
         * would.
         */
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        /**
         * Hook read by endermen: returning true lets the player look at an enderman without
         * provoking it, as a carved pumpkin does.
         */
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            return true;
        }

        /**
         * Runs every tick while the stack sits in an entity's inventory. For each listed
         * enchantment it reads the current level through the holder that
         * ModHelper.getEnchantmentHolder resolves from the entity. Only when that level is below
         * the target does it remove the enchantment and add it back at the target through
         * ModHelper. Example: Protection 4 gives 4 < 10, so it is replaced by Protection 10; on
         * the next tick 10 < 10 is false and nothing changes. A level above the target, such as
         * 12, is left alone.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Each block calls super.inventoryTick after re-enchanting, and the method calls it
            // again at the end. On a tick where two enchantments were below target, the parent
            // method therefore runs three times.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Respiration is held at 3 rather than 10, following the same remove-then-add pattern.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.RESPIRATION), stack) < 3) {
                ModHelper.removeEnchant(stack, Enchantments.RESPIRATION);
                ModHelper.enchant(stack, Enchantments.RESPIRATION, 3, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Clears any stored damage every tick, so even damage written to the stack directly is
            // undone by the next tick.
            stack.setDamageValue(0);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    /**
     * Chest piece with the helmet's durability and mob-neutrality hooks, topping up the same seven
     * level-10 enchantments as the helmet, without Respiration.
     */
    public static class Chestplate extends HebiumArmorItem{
        public Chestplate(){
            super(Type.CHESTPLATE,new Properties().durability(Integer.MAX_VALUE));
        }




        /**
         * Returning 0 makes NeoForge apply no durability damage to the chestplate.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            return 0;
        }

        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            return false;
        }

        @Override
        public int getDamage(@NotNull ItemStack stack) {
            return 0;
        }

        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            return true;
        }

        /**
         * Same top-up loop as the helmet: each enchantment below 10 is removed and re-added at 10,
         * and the stored damage is zeroed last.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            stack.setDamageValue(0);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    /**
     * Leg piece, identical to the chestplate apart from an extra Swift Sneak target of 5.
     */
    public static class Leggings extends HebiumArmorItem{
        public Leggings(){
            super(Type.LEGGINGS,new Properties().durability(Integer.MAX_VALUE));
        }




        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            return 0;
        }

        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            return false;
        }

        @Override
        public int getDamage(@NotNull ItemStack stack) {
            return 0;
        }

        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            return true;
        }

        /**
         * Runs the seven level-10 checks first, then Swift Sneak; a stack at Swift Sneak 3 is
         * replaced with Swift Sneak 5, while one already at 5 is untouched.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWIFT_SNEAK), stack) < 5) {
                ModHelper.removeEnchant(stack, Enchantments.SWIFT_SNEAK);
                ModHelper.enchant(stack, Enchantments.SWIFT_SNEAK, 5, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            stack.setDamageValue(0);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    /**
     * Foot piece; adds powdered-snow walking and three movement enchantments with their own lower
     * targets.
     */
    public static class Boots extends HebiumArmorItem{
        public Boots(){
            super(Type.BOOTS,new Properties().durability(Integer.MAX_VALUE));
        }




        /**
         * Hook returning true lets the wearer stand on powdered snow instead of sinking into it,
         * as leather boots do.
         */
        public boolean canWalkOnPowderedSnow(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            return 0;
        }

        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            return false;
        }

        @Override
        public int getDamage(@NotNull ItemStack stack) {
            return 0;
        }

        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            return true;
        }

        /**
         * Uses the same threshold rule as the other pieces, with target 10 for the seven shared
         * enchantments, 3 for Depth Strider, 2 for Frost Walker and 3 for Soul Speed.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.THORNS), stack) < 10) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.DEPTH_STRIDER), stack) < 3) {
                ModHelper.removeEnchant(stack, Enchantments.DEPTH_STRIDER);
                ModHelper.enchant(stack, Enchantments.DEPTH_STRIDER, 3, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Frost Walker 1 gives 1 < 2, so it becomes Frost Walker 2, while Frost Walker 2 stays
            // as it is.
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FROST_WALKER), stack) < 2) {
                ModHelper.removeEnchant(stack, Enchantments.FROST_WALKER);
                ModHelper.enchant(stack, Enchantments.FROST_WALKER, 2, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SOUL_SPEED), stack) < 3) {
                ModHelper.removeEnchant(stack, Enchantments.SOUL_SPEED);
                ModHelper.enchant(stack, Enchantments.SOUL_SPEED, 3, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            stack.setDamageValue(0);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }
    @EventBusSubscriber(modid = "heaven_block")
    public static class hebiumArmorAbilityHandler{
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event){
            // Remaining fire ticks are cut to 1 before the armor check, so this applies to any
            // dying entity. An entity at 80 fire ticks is left with 1, and one at 0 or 1 is
            // untouched.
            if(event.getEntity().getRemainingFireTicks()>1)event.getEntity().setRemainingFireTicks(1);
            // Only a player wearing all four pieces is saved: the death is canceled and the player
            // is restored in place.
            if(event.getEntity() instanceof Player player && isInUltimateArmor(player)){
                event.setCanceled(true);
                // A base max health lowered below 20, for example to 10, is raised back to 20
                // first, so the heal on the next line fills a maximum built on a base of at least
                // 20.
                if(Objects.requireNonNull(player.getAttribute(Attributes.MAX_HEALTH)).getBaseValue()<20)Objects.requireNonNull(player.getAttribute(Attributes.MAX_HEALTH)).setBaseValue(20);
                player.setHealth(player.getMaxHealth());
                player.extinguishFire();
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetDamage(LivingDamageEvent.Pre event){
            if(!(event.getEntity() instanceof Player)){
                return;
            }
            // For a full-set wearer the final damage becomes 0 and health is refilled, acting
            // after onGetHurt and onAttacked have handled the earlier incoming-damage event.
            if(event.getEntity() instanceof Player player&&isInUltimateArmor(player)){
                event.setNewDamage(0.0F);
                player.setHealth(player.getMaxHealth());
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingIncomingDamageEvent event){
            if(!(event.getEntity() instanceof Player)){
                return;
            }
            if(event.getEntity() instanceof Player player){
                // Slots are read by index: 3 head, 2 chest, 1 legs, 0 feet. Each matching piece
                // multiplies the current amount by 0.1 on its own, so the cuts compound. Example:
                // 50 damage with helmet and boots becomes 50 * 0.1 = 5, then 5 * 0.1 = 0.5; with
                // three pieces it becomes 0.05.
                if(player.getInventory().getArmor(3).getItem()== ModItems.HEBIUM_HELMET.get()){
                    event.setAmount(event.getAmount() *0.1f);
                }
                if(player.getInventory().getArmor(2).getItem()== ModItems.HEBIUM_CHESTPLATE.get()){
                    event.setAmount(event.getAmount() *0.1f);
                }
                if(player.getInventory().getArmor(1).getItem()== ModItems.HEBIUM_LEGGINGS.get()){
                    event.setAmount(event.getAmount() *0.1f);
                }
                if(player.getInventory().getArmor(0).getItem()== ModItems.HEBIUM_BOOTS.get()){
                    event.setAmount(event.getAmount() *0.1f);
                }
                // With all four pieces the scaled amount is discarded: it is set to 0, the event
                // is canceled and health is refilled.
                if(isInUltimateArmor(player)){
                    event.setAmount(0f);
                    event.setCanceled(true);
                    player.setHealth(player.getMaxHealth());
                }
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttacked(LivingIncomingDamageEvent event){
            if(!(event.getEntity() instanceof Player)){
                return;
            }
            if(event.getEntity() instanceof Player player&&isInUltimateArmor(player)){
                event.setAmount(0.0F);
                event.setCanceled(true);
                player.setHealth(player.getMaxHealth());
            }
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(final PlayerTickEvent.Pre event){
            NeoForge.EVENT_BUS.start();
            var player = event.getEntity();
            if(isInUltimateArmor(player)){
                // Marks the player's persistent data with iHArmor while the full set is worn; the
                // shown code writes this key only as true.
                if(!player.getPersistentData().getBoolean("iHArmor")){
                    player.getPersistentData().putBoolean("iHArmor",true);
                }
                // The flag makes the sound play once per donning. It is set on the first full-set
                // tick and reset to false by the else branch on every tick without the full set,
                // so removing one piece and putting it back plays the sound again.
                if(!player.getPersistentData().getBoolean("heardCrazyNoisyBizarreSound")){
                    player.getPersistentData().putBoolean("heardCrazyNoisyBizarreSound",true);
                    // playLocalSound produces sound only through a client-side level, here at
                    // volume 0.3 and pitch 1 on the MASTER source. The server's copy of the player
                    // still sets its own flag.
                    player.level().playLocalSound(player.getX(),player.getY(),player.getZ(), ModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER,0.3f,1,false);
                }
                // Through the PlayerAccessor mixin, a sleeping player's sleep counter is raised to
                // 98 whenever it is lower. A counter at 20 jumps straight to 98, and one already
                // at 98 or more is left as is.
                if(player.isSleeping() && player instanceof PlayerAccessor accessor && accessor.sleepCounterGetter() < 98){
                    accessor.sleepCounterSetter(98);
                }
                // Keeps the post-hit invulnerability counter at 40 every tick instead of letting
                // it count down.
                player.invulnerableTime=40;
                player.extinguishFire();
                player.clearFire();
                // Removes stuck arrows and bee stingers along with their removal timers, and the
                // next line resets freezing.
                player.removeArrowTime = 0;
                player.removeStingerTime = 0;
                player.setArrowCount(0);
                player.setStingerCount(0);
                player.setTicksFrozen(0);
                // Flight is granted and onUpdateAbilities syncs the changed abilities. Taking off
                // a piece later revokes flight in updatePlayerAbilityStatus unless the player is
                // in creative or spectator mode.
                player.getAbilities().mayfly=true;
                player.onUpdateAbilities();
                // Clears the recorded last attacker, both mob and player.
                player.setLastHurtByMob(null);
                player.setLastHurtByPlayer(null);
            }else {
                // Runs on every tick without the full set, re-arming the one-time sound for the
                // next time the set is worn.
                player.getPersistentData().putBoolean("heardCrazyNoisyBizarreSound",false);
            }
        }
        /**
         * True only when all four armor slots hold the matching Hebium item. Stacks are compared
         * by item, so enchantments and damage are ignored, and an empty slot never matches.
         */
        public static boolean isInUltimateArmor(Player player){
            return player.getInventory().getArmor(3).getItem() == ModItems.HEBIUM_HELMET.get() && player.getInventory().getArmor(2).getItem() == ModItems.HEBIUM_CHESTPLATE.get() &&
                    player.getInventory().getArmor(1).getItem() == ModItems.HEBIUM_LEGGINGS.get() && player.getInventory().getArmor(0).getItem() == ModItems.HEBIUM_BOOTS.get();
        }
        /**
         * Keys from playerKey for players whose piece has already been seen, one list per piece,
         * each driving that piece's state machine in updatePlayerAbilityStatus. They are static
         * and shared by every player on both sides, and Collections.synchronizedList synchronizes
         * each single call.
         */
        public static List<String> playersWithHat = Collections.synchronizedList(new ArrayList<>());
        public static List<String> playersWithChest = Collections.synchronizedList(new ArrayList<>());
        public static List<String> playersWithLeg = Collections.synchronizedList(new ArrayList<>());
        public static List<String> playersWithFoot = Collections.synchronizedList(new ArrayList<>());
        /**
         * Each check reads one armor slot by index, 3 for the head here, and compares its item
         * with the registered piece.
         */
        public static boolean playerHasHat(Player player) {
            ItemStack armour = player.getInventory().getArmor(3);
            return armour.getItem() == ModItems.HEBIUM_HELMET.get();
        }
        public static boolean playerHasChest(Player player) {
            ItemStack armour = player.getInventory().getArmor(2);
            return armour.getItem() == ModItems.HEBIUM_CHESTPLATE.get();
        }
        public static boolean playerHasLeg(Player player) {
            ItemStack armour = player.getInventory().getArmor(1);
            return armour.getItem() == ModItems.HEBIUM_LEGGINGS.get();
        }
        /**
         * Slot 0 is the feet slot.
         */
        public static boolean playerHasFoot(Player player) {
            ItemStack armour = player.getInventory().getArmor(0);
            return armour.getItem() == ModItems.HEBIUM_BOOTS.get();
        }
        // Separate entries for the client and server copies of the same player
        public static String playerKey(Player player) {
            // Example: a player named Builder gives Builder:true on the client and Builder:false
            // on the server.
            return player.getGameProfile().getName() + ":" + player.level().isClientSide();
        }
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void updatePlayerAbilityStatus(EntityTickEvent.Pre event) {
            if (!(event.getEntity() instanceof Player)){
                return;
            }
            Player player = (Player) event.getEntity();

            String key = playerKey(player);

            boolean hasHat = playerHasHat(player);
            if (playersWithHat.contains(key)) {
                if (!hasHat) {
                    // Taking off the helmet removes night vision and revokes flight for
                    // non-creative, non-spectator players even while the other pieces are still
                    // on.
                    player.removeEffect(MobEffects.NIGHT_VISION);
                    if (!player.isCreative() && !player.isSpectator()) {
                        player.getAbilities().mayfly = false;
                        player.getAbilities().flying = false;
                    }
                    playersWithHat.remove(key);
                }
                if(hasHat){
                    // Night vision lasts 618 ticks with no ambient flag and no particles, and is
                    // renewed every tick so it never runs out while worn; air is refilled to 300
                    // each tick.
                    player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 618, 0,false,false));
                    player.setAirSupply(300);
                }
            } else if (hasHat) {
                playersWithHat.add(key);
            }

            boolean hasChest = playerHasChest(player);
            if (playersWithChest.contains(key)) {
                if (!hasChest) {
                    player.setAbsorptionAmount(0);
                    if (!player.isCreative() && !player.isSpectator()) {
                        player.getAbilities().mayfly = false;
                        player.getAbilities().flying = false;
                    }
                    player.removeEffect(MobEffects.REGENERATION);
                    player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                    player.removeEffect(MobEffects.HEAL);
                    playersWithChest.remove(key);
                }
                if(hasChest){
                    // Max absorption's base is set to positive infinity before the absorption
                    // itself, because setAbsorptionAmount clamps the amount to that attribute's
                    // value.
                    Objects.requireNonNull(player.getAttribute(Attributes.MAX_ABSORPTION)).setBaseValue(Double.POSITIVE_INFINITY);
                    if(Objects.requireNonNull(player.getAttribute(Attributes.MAX_HEALTH)).getBaseValue()<20)Objects.requireNonNull(player.getAttribute(Attributes.MAX_HEALTH)).setBaseValue(20);
                    player.setAbsorptionAmount(Float.POSITIVE_INFINITY);
                    // Effects are copied to a new list first, since removing them while iterating
                    // the live collection would throw a ConcurrentModificationException.
                    ArrayList<MobEffectInstance> effects = Lists.newArrayList(player.getActiveEffects());
                    for (MobEffectInstance potion : effects) {
                        // isBeneficial is true only for the BENEFICIAL category, and NEUTRAL is
                        // excluded as well, so only HARMFUL effects are removed.
                        if (!potion.getEffect().value().isBeneficial()&& potion.getEffect().value().getCategory()!= MobEffectCategory.NEUTRAL) {
                            player.removeEffect(potion.getEffect());
                        }
                    }
                    // Regeneration and Resistance at amplifier 4 and Instant Health at amplifier
                    // 1, each lasting 18 ticks and re-added every tick.
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 18, 4,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 18, 4,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.HEAL, 18, 1,false,false));
                    // Health is truncated before the check, so 0.5 becomes 0 and is not refilled,
                    // while 1.2 becomes 1 and is. A player already at 0 health is not brought back
                    // here.
                    if((int)player.getHealth()>0){
                        player.setHealth(player.getMaxHealth());
                    }
                    player.extinguishFire();
                    // Hunger and saturation are both pinned at 20 every tick.
                    player.getFoodData().setFoodLevel(20);
                    player.getFoodData().setSaturation(20);
                }
            } else if (hasChest) {
                playersWithChest.add(key);
            }

            boolean hasLeg = playerHasLeg(player);
            if (playersWithLeg.contains(key)) {
                // Removal strips all six leg effects, including the Regeneration, Resistance and
                // Instant Health that the chestplate also grants. The chest block runs earlier in
                // the same tick, so a still-worn chestplate's copies are removed too and return on
                // the next tick.
                if (!hasLeg) {
                    if (!player.isCreative() && !player.isSpectator()) {
                        player.getAbilities().mayfly = false;
                        player.getAbilities().flying = false;
                    }
                    player.removeEffect(MobEffects.MOVEMENT_SPEED);
                    player.removeEffect(MobEffects.JUMP);
                    player.removeEffect(MobEffects.REGENERATION);
                    player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
                    player.removeEffect(MobEffects.DIG_SPEED);
                    player.removeEffect(MobEffects.HEAL);
                    playersWithLeg.remove(key);
                }
                if(hasLeg){
                    // Each effect lasts 18 ticks and is re-added every tick. Regeneration,
                    // Resistance and Instant Health here are added after the chestplate's
                    // lower-amplifier versions in the same tick.
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 18, 2,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.JUMP, 18, 0,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 18, 256,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 18, 100,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 18, 1,false,false));
                    player.addEffect(new MobEffectInstance(MobEffects.HEAL, 18, 100,false,false));
                }
            } else if (hasLeg) {
                playersWithLeg.add(key);
            }

            boolean hasFoot = playerHasFoot(player);
            if (playersWithFoot.contains(key)) {
                // Taking off the boots puts flying speed back to 0.05 and both interaction ranges
                // back to each attribute's default, discarding any base value set elsewhere.
                if (!hasFoot) {
                    player.getAbilities().setFlyingSpeed(0.05F);
                    if (!player.isCreative() && !player.isSpectator()) {
                        player.getAbilities().mayfly = false;
                        player.getAbilities().flying = false;
                    }
                    Objects.requireNonNull(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).setBaseValue(Attributes.BLOCK_INTERACTION_RANGE.value().getDefaultValue());
                    Objects.requireNonNull(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).setBaseValue(Attributes.ENTITY_INTERACTION_RANGE.value().getDefaultValue());
                    playersWithFoot.remove(key);
                }
                if(hasFoot){
                    // While the boots are worn, flying speed is set every tick and fall distance
                    // is pinned at 1, so a long drop never accumulates more.
                    player.getAbilities().setFlyingSpeed(0.2618034f);
                    player.fallDistance=1;
                    // Both reach attributes are raised to 11 only when lower: a base of 4.5
                    // becomes 11, while 15 is left as is.
                    if (Objects.requireNonNull(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).getBaseValue() < 11) {
                        Objects.requireNonNull(player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).setBaseValue(11.0D);
                    }
                    if (Objects.requireNonNull(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).getBaseValue() < 11) {
                        Objects.requireNonNull(player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).setBaseValue(11.0D);
                    }
                }
            } else if (hasFoot) {
                playersWithFoot.add(key);
            }
        }
    }
}
