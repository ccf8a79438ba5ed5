/*
 * Defines a four-piece armor set on a fixed material and attaches set-wide effects through static
 * game event listeners. Each worn piece trims incoming player damage by ten percent, and the full
 * set adds a cap on damage from a mace-wielding player, a further cut with rounding, slow health
 * and food regeneration, and a rescue from a lethal hit taken near full health. That rescue
 * depends on call order: the incoming-damage listener stores the player's health in persistent
 * data before the hit lands, and the death listener reads it back. Separately, each piece's
 * inventory tick lifts certain enchantments sitting just below level five straight to five.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Base for the four pieces. Its constructor is private, so only the nested Helmet, Chestplate,
 * Leggings and Boots classes create instances, each passing its slot type and its own durability.
 */
public class MetalizedSkeletalArmorItem extends ArmorItem {

    /**
     * Multiplied by a per-slot factor to give durability: 15 for the helmet (3930), 17 for the
     * chestplate (4454), 16 for the leggings (4192) and 14 for the boots (3668).
     */
    private static final int durabilityFactor = 262;

    private MetalizedSkeletalArmorItem(Type type, Item.Properties properties) {
        // Whatever properties a subclass passes, rarity is forced to uncommon and the stack size
        // to one, and the material is always the set's own.
        super(ModArmorMaterials.METALIZED_SKELETAL_ARMOR_MATERIAL, type, properties.rarity(Rarity.UNCOMMON).stacksTo(1));

    }

    /**
     * Static listeners registered by the annotation for mod id heaven_block. They share state only
     * through the player's persistent data keys prevHealth and getRekt. Every listener asks for
     * the highest priority, so it runs before lower-priority listeners of the same event, and
     * those see its changed values.
     */
    @EventBusSubscriber(modid = "heaven_block")
    public static class skeletalAbilityHandler{

        /**
         * Runs while the damage amount can still be changed. The per-piece multipliers stack: with
         * all four pieces worn, 0.9^4 = 0.6561 of the incoming amount remains before the full-set
         * steps below.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingDamageEvent.Pre event){
            // Only players are affected; any other living entity leaves the event untouched.
            if(!(event.getEntity() instanceof Player))
                return;
            if(event.getEntity() instanceof Player){

                Player player = (Player) event.getEntity();

                // Armor slot indices follow the inventory's order from feet to head, so index 3 is
                // the head and 0 the feet. Each check reads the newest amount, so the ten percent
                // cuts multiply rather than add: two pieces leave 0.81, not 0.8.
                if(player.getInventory().getArmor(3).getItem() == ModItems.METALIZED_SKELETAL_HELMET.get()){
                    event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if(player.getInventory().getArmor(2).getItem() == ModItems.METALIZED_SKELETAL_CHESTPLATE.get()){
                    event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if(player.getInventory().getArmor(1).getItem() == ModItems.METALIZED_SKELETAL_LEGGINGS.get()){
                    event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if(player.getInventory().getArmor(0).getItem() == ModItems.METALIZED_SKELETAL_BOOTS.get()){
                    event.setNewDamage(event.getNewDamage() * 0.9f);
                }

                // Full-set steps run after the per-piece cuts and in a fixed order: mace cap,
                // twenty percent cut, then rounding. Reordering them changes results, since the
                // cap of 49 would otherwise apply to a different amount.
                if(isInSkeletalArmor(player)) {
                    // The cap applies only when the direct source is a player holding a mace in
                    // the main hand, and it acts on the amount already reduced by the four pieces.
                    if (event.getSource().getDirectEntity() instanceof Player src) {
                        if (src.getMainHandItem().getItem() == Items.MACE && event.getNewDamage() > 49)
                            event.setNewDamage(49);
                    }

                    // Worked example without a mace: 100 incoming becomes 65.61 after the pieces,
                    // 52.488 here, then 50 after rounding. With a mace hit of 200: 131.22, capped
                    // to 49, 39.2 here, then 30.
                    event.setNewDamage(event.getNewDamage() * 0.8f);
                    // Round mid-range damage down to a multiple of 10
                    if (event.getNewDamage() >= 10 && event.getNewDamage() < 100) {
                        // Casting to int truncates toward zero, so 52.488 divided by 10 gives 5
                        // and then 50. Amounts under 10 keep their fraction, and amounts of 100 or
                        // more are left as they are, such as 524.88 from a hit of 1000.
                        event.setNewDamage((int) (event.getNewDamage() / 10) * 10);
                    }
                }
            }
        }

        /**
         * Regeneration for full-set wearers, timed by the player's own tick counter rather than a
         * stored timer.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(PlayerTickEvent.Pre event) {
            Player player = event.getEntity();
            if (isInSkeletalArmor(player)) {

                // Every 40 ticks a living player gains one health point; the health check keeps a
                // dead player from being given health. setHealth clamps to the maximum, so a
                // player at full health sees no change.
                if (player.getHealth() > 0 && player.tickCount % 40 == 0) {
                    player.setHealth(player.getHealth() + 1);
                }

                // Every 200 ticks the food level and saturation each rise by one while below 20.
                // The two checks are independent, so one can still grow while the other has
                // reached 20.
                if (player.tickCount % 200 == 0) {
                    if (player.getFoodData().getFoodLevel() < 20) {
                        player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 1);
                    }
                    if (player.getFoodData().getSaturationLevel() < 20) {
                        player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel() + 1);
                    }
                }
            }
        }

        /**
         * Fires before the damage is applied, so the health stored here is the value from just
         * before the hit; onDeath compares against it if this same hit proves lethal.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof Player player && isInSkeletalArmor(player)) {
                setPreHealth(player, player.getHealth());
            }
        }

        /**
         * Cancelling the death event keeps the player alive. It happens only when the stored
         * pre-hit health was within one point of the maximum, the maximum exceeds 19, and the
         * getRekt flag is not set.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event){
            if(event.getEntity() instanceof Player player && isInSkeletalArmor(player)){
                // Survive a lethal hit that was taken at (nearly) full health
                if(player.getPersistentData().getFloat("prevHealth") + 1 >= player.getMaxHealth() && player.getMaxHealth() > 19 && !player.getPersistentData().getBoolean("getRekt")){
                    // Example: maximum 20 and stored 19 gives 19 + 1 >= 20, so the player is left
                    // at 1 health; a stored 18.5 gives 19.5 and the death goes ahead. A missing
                    // prevHealth key reads as 0 and a missing getRekt key as false.
                    player.setHealth(1);
                    event.setCanceled(true);
                }
            }
        }

        /**
         * Writes the health under prevHealth only while the full set is worn, so the key holds the
         * value from the last hit taken in the set until the next one overwrites it. The boxed
         * Float is unboxed for the write, so a null argument throws NullPointerException.
         */
        public static void setPreHealth(Player player, Float health){
            if(isInSkeletalArmor(player)){
                player.getPersistentData().putFloat("prevHealth", health);
            }
        }

        /**
         * True only when all four slots hold this set's items. The checks short-circuit, so an
         * empty or foreign helmet slot ends the test at once. Every full-set effect above is gated
         * on this result.
         */
        public static boolean isInSkeletalArmor(Player player){
            if(player.getInventory().getArmor(3).getItem() == ModItems.METALIZED_SKELETAL_HELMET.get() &&
               player.getInventory().getArmor(2).getItem() == ModItems.METALIZED_SKELETAL_CHESTPLATE.get() &&
               player.getInventory().getArmor(1).getItem() == ModItems.METALIZED_SKELETAL_LEGGINGS.get() &&
               player.getInventory().getArmor(0).getItem() == ModItems.METALIZED_SKELETAL_BOOTS.get()){
                return true;
            }
            return false;
        }
    }



    /**
     * Helmet piece, carrying the enchantment-upgrade tick that all four pieces repeat.
     */
    public static class Helmet extends MetalizedSkeletalArmorItem {
        public Helmet() {
            // Durability 262 × 15 = 3930.
            super(Type.HELMET, new Item.Properties().durability(durabilityFactor * 15));
        }

        /**
         * Called for the stack while it sits in an entity's inventory. For Protection, Fire
         * Protection, Blast Protection, Projectile Protection and Feather Falling, a level
         * strictly between 3 and 5, that is exactly 4, is removed and replaced with level 5;
         * levels 0 to 3 and 5 or above stay as they are. Example: Protection IV becomes Protection
         * V on the next tick, after which the outer test no longer matches.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5) {
                // Unbreaking uses a lower floor: level 3 or 4 is lifted to 5, while levels 1 and 2
                // are kept.
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }
            // The parent tick runs here at the end whether or not any enchantment changed.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Chestplate piece; its tick body matches the helmet's rule for rule.
     */
    public static class Chestplate extends MetalizedSkeletalArmorItem {
        public Chestplate() {
            // Durability 262 × 17 = 4454, the highest of the set.
            super(Type.CHESTPLATE, new Item.Properties().durability(durabilityFactor * 17));
        }

        /**
         * Each enchantment level is read twice through the holder ModHelper returns for the entity
         * and key, once per bound, so only a level of 4 passes both tests for the first five
         * enchantments.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5) {
                // Same Unbreaking rule as the helmet: 3 and 4 become 5.
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }
            // Parent tick at the end, as in every piece.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Leggings piece; same tick rules as the helmet and chestplate.
     */
    public static class Leggings extends MetalizedSkeletalArmorItem {
        public Leggings() {
            // Durability 262 × 16 = 4192.
            super(Type.LEGGINGS, new Item.Properties().durability(durabilityFactor * 16));
        }

        /**
         * Only level 4 of the four protection enchantments or Feather Falling is upgraded to 5; a
         * stack at level 3 of any of them is not touched by this method.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }
            // Parent tick at the end, run whether or not anything was upgraded.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Boots piece; the last of the four, with the same upgrade tick.
     */
    public static class Boots extends MetalizedSkeletalArmorItem {
        public Boots() {
            // Durability 262 × 14 = 3668, the lowest of the set.
            super(Type.BOOTS, new Item.Properties().durability(durabilityFactor * 14));
        }

        /**
         * Same upgrade rule as the other pieces: level 4 of each protection enchantment or Feather
         * Falling and level 3 or 4 of Unbreaking become level 5, checked once per enchantment on
         * every inventory tick.
         */
        @Override
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FIRE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.BLAST_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FEATHER_FALLING), stack) > 3) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5) {
                if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
            }
            // Parent tick at the end, as for the other three pieces.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

}
