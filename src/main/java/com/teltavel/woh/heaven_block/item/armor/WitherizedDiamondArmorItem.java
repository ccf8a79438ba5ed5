/*
 * Defines one diamond-tier armor set, with a nested item class for each slot, and an event handler
 * that gives a player wearing all four pieces less damage taken, chances to dodge hits, two ways
 * to escape death, regeneration and effect cleansing. Each piece reads a boolean "maximumOutput"
 * flag from its stack through ModHelper. A flagged piece stops wearing down, calms piglins and
 * endermen, and has its listed enchantments raised further on each inventory tick. The handler
 * keeps its state in the player's persistent data: onAttack writes prevHealth and onDeath reads
 * it, onDeath sets canceledTheDeath when a revive is used, and onPlayerUpdate counts a cooldown
 * that clears that flag.
 */
package com.teltavel.woh.heaven_block.item.armor;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.ModArmorMaterials;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondArmorItem extends ArmorItem {
    /**
     * Base durability multiplier shared by the four slots; each constructor scales it by its own
     * factor. Helmet 573 × 16 = 9168, chestplate 573 × 18 = 10314, leggings 573 × 17 = 9741 and
     * boots 573 × 15 = 8595.
     */
    private static final int durabilityFactor = 573;

    /**
     * Private, so the only instances come from the four nested slot classes. Each piece gets the
     * same armor material. The passed properties, which already carry the slot's durability, are
     * extended with rare rarity, a stack size of one and fire resistance.
     */
    private WitherizedDiamondArmorItem(ArmorItem.Type type, Properties properties) {
        super(ModArmorMaterials.WITHERIZED_DIAMOND_ARMOR_MATERIAL, type, properties.rarity(Rarity.RARE).stacksTo(1).fireResistant());
    }

    /**
     * Head piece. The handler looks for it in armor slot 3. Its tick upgrades the shared
     * enchantment list plus Respiration.
     */
    public static class Helmet extends WitherizedDiamondArmorItem {
        public Helmet() {
            // 573 × 16 gives 9168 durability points for an unflagged helmet.
            super(ArmorItem.Type.HELMET, new Properties().durability(durabilityFactor * 16));
        }

        @OnlyIn(Dist.CLIENT)
        @SuppressWarnings("deprecation")
        public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<net.minecraft.network.chat.Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }

        /**
         * A flagged stack returns 0, so a hit takes no durability from it. An unflagged stack uses
         * the inherited amount, which can already reflect Unbreaking.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * A flagged stack reports itself as not damageable. Together with damageItem and
         * getDamage, this keeps a flagged piece at zero wear from every direction the game asks.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return false;
            return super.isDamageable(stack);
        }

        /**
         * Reports 0 wear for a flagged stack even if a nonzero damage value is stored;
         * inventoryTick also writes 0 into the stack each tick. An unflagged stack returns its
         * real stored value.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.getDamage(stack);
        }

        /**
         * NeoForge hook consulted by piglins. Any single flagged piece makes them neutral toward
         * the wearer. An unflagged piece returns false directly rather than the inherited answer.
         */
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        /**
         * NeoForge hook that decides whether looking at an enderman provokes it. It returns true,
         * so the enderman is not provoked, only for a flagged piece and regardless of the player
         * or the enderman passed in.
         */
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        // Raises partially upgraded enchantments to this armor's boosted levels
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // First stage. Each block reads the current level and replaces it only when it lies
            // strictly between the two bounds. Here Protection 4, 5 or 6 becomes 7, and a missing
            // enchantment (level 0), levels 1 to 3, and levels 7 or higher are left alone.
            // ModHelper.getEnchantmentHolder turns the enchantment key into the holder that
            // EnchantmentHelper.getTagEnchantmentLevel takes, using the ticking entity. The read
            // is made twice per test, once for each bound.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROTECTION), stack) > 3) {
                // The old entry is removed, then the target level is added. After each upgrade the
                // inherited tick is called once, and the last line calls it again, so one tick can
                // run super.inventoryTick several times.
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Same 4-to-6 window as Protection; Fire Protection 5 comes out as 7.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FIRE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Blast Protection follows the same window and target of 7.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.BLAST_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Projectile Protection follows the same window and target of 7.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROJECTILE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Feather Falling is raised to 7 from levels 4 to 6 on every piece. The game does not
            // normally put it on a helmet, so here it only matters if the stack already carries
            // it.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FEATHER_FALLING), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Unbreaking uses a wider window with a higher target. Levels 3 through 9 become 10,
            // so Unbreaking 3 jumps straight to 10, while levels 1 and 2 are left unchanged.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.UNBREAKING), stack) < 10 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Thorns has a lower bound of 2 instead of 3, so Thorns 3, 4, 5 and 6 all become 7.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.THORNS), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Respiration 1 or 2 becomes 3. Only the helmet has this step, and the flagged stage
            // below does not raise Respiration past 3.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.RESPIRATION), stack) < 3 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.RESPIRATION), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.RESPIRATION);
                ModHelper.enchant(stack, Enchantments.RESPIRATION, 3, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }

            // The flagged stage runs after the first stage in the same call, so a level can be
            // raised twice in one tick. Protection 5 first becomes 7, then 7 passes the 0-to-10
            // test and becomes 10. In this stage any present level from 1 to 9 qualifies, and
            // level 0 still means the enchantment is never added.
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FIRE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.BLAST_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROJECTILE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FEATHER_FALLING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Thorns reaches 10 here even from level 1 or 2, which the first stage skipped.
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.THORNS), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Unbreaking 1 or 2, left alone by the first stage, is raised to 10 here.
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.UNBREAKING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Clears stored wear on each tick the flag is set, in addition to damageItem
                // returning 0 for new hits.
                stack.setDamageValue(0);
            }
            // Runs the inherited tick whether or not any upgrade took place.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Chest piece, checked by the handler in armor slot 2. Its tick upgrades the same enchantments
     * as the helmet except Respiration.
     */
    public static class Chestplate extends WitherizedDiamondArmorItem {
        public Chestplate() {
            // 573 × 18 = 10314, the highest durability in the set.
            super(ArmorItem.Type.CHESTPLATE, new Properties().durability(durabilityFactor * 18));
        }

        /**
         * Adds the maximum_output line below the inherited tooltip, only for a flagged stack, as
         * the other pieces do.
         */
        @OnlyIn(Dist.CLIENT)
        @SuppressWarnings("deprecation")
        public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<net.minecraft.network.chat.Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }

        /**
         * Zero durability loss per hit while flagged; otherwise the inherited result.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Not damageable while flagged; otherwise the inherited answer.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return false;
            return super.isDamageable(stack);
        }

        /**
         * Reads as unworn while flagged, even if an old damage value is still stored.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.getDamage(stack);
        }

        /**
         * One flagged chestplate is enough for piglins to stay neutral, even if the other pieces
         * are unflagged.
         */
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        /**
         * Stops endermen from being provoked only while this stack is flagged.
         */
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        // Raises partially upgraded enchantments to this armor's boosted levels
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // Same first-stage windows as the helmet. Protection-type enchantments and Feather
            // Falling move from 4 to 6 up to 7, Unbreaking from 3 to 9 up to 10, and Thorns from 3
            // to 6 up to 7. A level already at or above the target is not touched, so Fire
            // Protection 7 stays at 7.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FIRE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.BLAST_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROJECTILE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FEATHER_FALLING), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Unbreaking 3 to 9 becomes 10 without the flag; the flagged stage below also catches
            // levels 1 and 2.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.UNBREAKING), stack) < 10 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.THORNS), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // With the flag set, every present level from 1 to 9 of these seven enchantments is
            // raised to 10. Because this comes after the first stage, Thorns 4 ends the tick at 10
            // after passing through 7.
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FIRE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.BLAST_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROJECTILE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FEATHER_FALLING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.THORNS), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.UNBREAKING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Wear is reset on each flagged tick, matching getDamage reporting 0.
                stack.setDamageValue(0);
            }
            // A single inherited tick call happens here even when no block above ran.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Leg piece, checked by the handler in armor slot 1. On top of the shared list, its tick
     * upgrades Swift Sneak, with 5 as the target in both stages.
     */
    public static class Leggings extends WitherizedDiamondArmorItem {
        public Leggings() {
            // 573 × 17 gives 9741 durability points.
            super(ArmorItem.Type.LEGGINGS, new Properties().durability(durabilityFactor * 17));
        }

        /**
         * The tooltip gains the grey italic maximum_output line after the inherited lines when the
         * flag is set.
         */
        @OnlyIn(Dist.CLIENT)
        @SuppressWarnings("deprecation")
        public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<net.minecraft.network.chat.Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }

        /**
         * No durability is taken while flagged; unflagged stacks use the inherited amount.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.damageItem(stack, amount, entity, onBroken);
        }


        /**
         * Returns false for a flagged stack, so the game treats it as unbreakable.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return false;
            return super.isDamageable(stack);
        }

        /**
         * Stored wear is hidden as 0 while flagged.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.getDamage(stack);
        }

        /**
         * Piglin neutrality comes only from the flag, never from the unflagged default.
         */
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        /**
         * Enderman gaze protection, active only for a flagged stack.
         */
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        // Raises partially upgraded enchantments to this armor's boosted levels
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // First-stage upgrades mirror the chestplate: a present level strictly inside each
            // window is replaced by the window's top value.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FIRE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.BLAST_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROJECTILE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FEATHER_FALLING), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.UNBREAKING), stack) < 10 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.THORNS), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Swift Sneak 3 or 4 becomes 5; 1 and 2 are left for the flagged stage. Leggings are
            // the only piece with this step.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.SWIFT_SNEAK), stack) < 5 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.SWIFT_SNEAK), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.SWIFT_SNEAK);
                ModHelper.enchant(stack, Enchantments.SWIFT_SNEAK, 5, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }

            // Flagged stage for leggings: seven enchantments go to 10 from any level 1 to 9, and
            // Swift Sneak is handled separately below.
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FIRE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.BLAST_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROJECTILE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FEATHER_FALLING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.THORNS), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.UNBREAKING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Swift Sneak tops out at 5 instead of 10, so any level from 1 to 4 becomes 5
                // while flagged.
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.SWIFT_SNEAK), stack) < 5 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.SWIFT_SNEAK), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.SWIFT_SNEAK);
                    ModHelper.enchant(stack, Enchantments.SWIFT_SNEAK, 5, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Zeroes stored wear each flagged tick.
                stack.setDamageValue(0);
            }
            // Runs the inherited tick once more, after any upgrade calls.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Foot piece, checked by the handler in armor slot 0. It adds powdered-snow walking and
     * upgrades for Depth Strider and Frost Walker.
     */
    public static class Boots extends WitherizedDiamondArmorItem {
        public Boots() {
            // 573 × 15 = 8595, the lowest durability in the set.
            super(ArmorItem.Type.BOOTS, new Properties().durability(durabilityFactor * 15));
        }

        /**
         * NeoForge hook that returns true with or without the flag, so these boots always let the
         * wearer stand on powdered snow.
         */
        public boolean canWalkOnPowderedSnow(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            return true;
        }

        /**
         * The maximum_output tooltip line appears only for a flagged stack and always follows the
         * inherited lines.
         */
        @OnlyIn(Dist.CLIENT)
        @SuppressWarnings("deprecation")
        public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, @NotNull List<net.minecraft.network.chat.Component> list, @NotNull TooltipFlag flag) {
            super.appendHoverText(stack, context, list, flag);
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }

        /**
         * A flagged stack absorbs hits without losing durability.
         */
        @Override
        public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.damageItem(stack, amount, entity, onBroken);
        }

        /**
         * Unbreakable while flagged; otherwise the inherited rule decides.
         */
        @Override
        public boolean isDamageable(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return false;
            return super.isDamageable(stack);
        }

        /**
         * Stored wear is reported as zero while flagged.
         */
        @Override
        public int getDamage(@NotNull ItemStack stack) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return 0;
            return super.getDamage(stack);
        }

        /**
         * Piglins stay neutral only while this stack is flagged.
         */
        public boolean makesPiglinsNeutral(@NotNull ItemStack stack, @NotNull LivingEntity wearer) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        /**
         * Enderman gaze protection applies only while this stack is flagged.
         */
        public boolean isEnderMask(@NotNull ItemStack stack, @NotNull Player player, @NotNull EnderMan endermanEntity) {
            if (ModHelper.getBooleanComponent(stack, "maximumOutput"))
                return true;
            return false;
        }

        // Raises partially upgraded enchantments to this armor's boosted levels
        public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
            // The first stage uses the same windows as the other pieces for the shared
            // enchantments, then adds the two boot-only enchantments further down.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FIRE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FIRE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.BLAST_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.BLAST_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.PROJECTILE_PROTECTION), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.PROJECTILE_PROTECTION), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FEATHER_FALLING), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FEATHER_FALLING), stack) > 3) {
                ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.UNBREAKING), stack) < 10 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.THORNS), stack) < 7 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.THORNS), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.THORNS);
                ModHelper.enchant(stack, Enchantments.THORNS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Depth Strider 1 or 2 becomes 3.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.DEPTH_STRIDER), stack) < 3 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.DEPTH_STRIDER), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.DEPTH_STRIDER);
                ModHelper.enchant(stack, Enchantments.DEPTH_STRIDER, 3, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Frost Walker has an upper bound of 2, so only level 1 qualifies and becomes 2.
            if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                    ModHelper.getEnchantmentHolder(entity,
                            Enchantments.FROST_WALKER), stack) < 2 &&
                    net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                            ModHelper.getEnchantmentHolder(entity,
                                    Enchantments.FROST_WALKER), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.FROST_WALKER);
                ModHelper.enchant(stack, Enchantments.FROST_WALKER, 2, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            // Depth Strider and Frost Walker are not in this flagged stage, so they stay at the 3
            // and 2 reached above while the shared list goes to 10.
            if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FIRE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FIRE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FIRE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.FIRE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.BLAST_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.BLAST_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.BLAST_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.BLAST_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.PROJECTILE_PROTECTION), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.PROJECTILE_PROTECTION), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.PROJECTILE_PROTECTION);
                    ModHelper.enchant(stack, Enchantments.PROJECTILE_PROTECTION, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.FEATHER_FALLING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.FEATHER_FALLING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.FEATHER_FALLING);
                    ModHelper.enchant(stack, Enchantments.FEATHER_FALLING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.THORNS), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.THORNS), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.THORNS);
                    ModHelper.enchant(stack, Enchantments.THORNS, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                if (net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                        ModHelper.getEnchantmentHolder(entity,
                                Enchantments.UNBREAKING), stack) < 10 &&
                        net.minecraft.world.item.enchantment.EnchantmentHelper.getTagEnchantmentLevel(
                                ModHelper.getEnchantmentHolder(entity,
                                        Enchantments.UNBREAKING), stack) > 0) {
                    ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                    ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                    super.inventoryTick(stack, world, entity, slot, selected);
                }
                // Stored wear is cleared each flagged tick.
                stack.setDamageValue(0);
            }
            // Final inherited tick, run on every call.
            super.inventoryTick(stack, world, entity, slot, selected);
        }
    }

    /**
     * Subscribed to the game event bus for the mod id heaven_block. Every handler uses HIGHEST
     * priority. All per-player state lives in the player's persistent data under string keys, not
     * in static fields, so each player keeps separate counters and flags.
     */
    @EventBusSubscriber(modid = "heaven_block")
    public static class witherizedAbilityHandler {
        /**
         * When a player respawns with the full set on, the death_cancellation_reset message
         * appears in the action bar. No stored flag is changed here.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
            Player entity = event.getEntity();
            if (isInWitherizedArmor(entity))
                entity.displayClientMessage(Component.translatable("tip.heaven_block.death_cancellation_reset"), true);
        }


        /**
         * Runs when damage first arrives, before LivingDamageEvent.Pre. For a full-set wearer, the
         * hit is cancelled while the hRTR countdown is still positive, and the health just before
         * the hit is saved for onDeath. Unlike onGetHurt, the ring check is not consulted here.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingIncomingDamageEvent event) {
            if (event.getEntity() instanceof Player player)
                if (isInWitherizedArmor(player)) {
                    // "hRTR" counts down the ticks of post-hit invulnerability
                    if (player.getPersistentData().getInt("hRTR") > 0)
                        event.setCanceled(true);
                    // Saved even when the hit was cancelled a moment earlier; onDeath later tests
                    // whether this pre-hit health cleared a threshold.
                    setPreHealth(player, player.getHealth());
                }
        }

        /**
         * Gives a full-set wearer whose ring check is false two escapes from death. The first
         * depends on health before the killing hit and does not use the cooldown. The second
         * revives the player once per cooldown and is guarded by canceledTheDeath. A true getRekt
         * flag turns off both.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (isInWitherizedArmor(player) && !ObaHebiumRingItem.ObaHebun.ringOn(player)) {
                    // The health-based escape needs getRekt to be false and a max health above 15.
                    // The branches below choose the threshold that prevHealth must beat.
                    if (!player.getPersistentData().getBoolean("getRekt") && player.getMaxHealth() > 15) {
                        // When max health is 16 to 20 and prevHealth is above 11, the player
                        // survives. Otherwise the else-if still runs: with max 20 and prevHealth
                        // 8, 8 > 11 fails, then 20 / 4 = 5 < 200 and 8 > 5 passes, so the player
                        // still survives at 1 health.
                        if (player.getMaxHealth() <= 20 && player.getPersistentData().getFloat("prevHealth") > 11) {
                            // Returning here skips the canceledTheDeath write at the end, so this
                            // escape does not start the cooldown and can happen again on the next
                            // lethal hit.
                            player.setHealth(1);
                            event.setCanceled(true);
                            return;
                        } else if (player.getMaxHealth() / 4 < 200) {
                            if (player.getPersistentData().getFloat("prevHealth") > player.getMaxHealth() / 4) {
                                player.setHealth(1);
                                event.setCanceled(true);
                                return;
                            }
                        } else {
                            // From 800 max health up, a quarter would be 200 or more, so the
                            // threshold is held at 200. With max 1000, prevHealth above 200 is
                            // enough, not above 250.
                            if (player.getPersistentData().getFloat("prevHealth") > 200) {
                                player.setHealth(1);
                                event.setCanceled(true);
                                return;
                            }
                        }
                    }

                    // The revive runs only if the health test did not save the player and no
                    // revive is pending. If canceledTheDeath is already true or getRekt is set,
                    // the event is left uncancelled and the death goes ahead.
                    if (!player.getPersistentData().getBoolean("getRekt") && !player.getPersistentData().getBoolean("canceledTheDeath")) {
                        player.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_on_cooldown"), true);
                        // Particles and sound need a ServerLevel; if the level is not one, only
                        // this part is skipped and the rest of the revive still runs.
                        if (player.level() instanceof ServerLevel worldServer) {
                            // Spawns 99 totem particles spread 0.5 blocks along each axis around a
                            // point one block above the player's feet, with speed 1.
                            worldServer.sendParticles(
                                    ParticleTypes.TOTEM_OF_UNDYING,
                                    player.getX(), player.getY() + 1, player.getZ(),
                                    99,
                                    0.5, 0.5, 0.5,
                                    1);
                            // The sound plays through a command run at the player's position with
                            // permission level 4 and suppressed output. Because of that position,
                            // @p resolves to the nearest player there.
                            worldServer.getServer().getCommands().performPrefixedCommand(
                                    player.createCommandSourceStack()
                                            .withPosition(player.position()).withPermission(4).withSuppressedOutput(),
                                    "execute as @p run playsound minecraft:item.totem.use master @s ~ ~ ~ 1 1");
                        }
                        event.setCanceled(true);
                        // Passes 19 ticks, the same number onGetHurt writes into hRTR.
                        ModHelper.setRemainInvulTick(player, 19);
                        // Only a base max health below 20 is raised to 20; a higher base is kept.
                        if (player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 20)
                            player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                        player.removeAllEffects();
                        // The player comes back at 35% of max health, so 20 max health gives 7.
                        player.setHealth(player.getMaxHealth() * 0.35f);
                        // Lifting the absorption cap first keeps the 8 absorption points below,
                        // and the 16 in the bonus case, from being clamped by the attribute.
                        player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                        player.setAbsorptionAmount(8f);
                        player.extinguishFire();
                        // Math.random() * 100 falls in [0, 100), and only values below 0.5 round
                        // to 0. That means about 0.5% of revives also restore full health and give
                        // 16 absorption.
                        if (Math.round(Math.random() * 100) < 1) {
                            event.setCanceled(true);
                            player.setHealth(player.getMaxHealth());
                            player.setAbsorptionAmount(16f);
                        }
                    }
                    // Set whether or not the revive above ran, including when the player actually
                    // dies. onPlayerUpdate starts counting the cooldown once this flag is true.
                    player.getPersistentData().putBoolean("canceledTheDeath", true);
                }
            }
        }

        /**
         * Final damage stage before health is reduced. The per-piece multipliers apply to any
         * player wearing any of the pieces, even with the ring on. The set-wide halving, the
         * full-power cuts, the dodge rolls and the hRTR window apply only to a full set when the
         * ring check is false.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingDamageEvent.Pre event) {
            // Non-player entities leave at once, so only the player path below runs.
            if (!(event.getEntity() instanceof Player))
                return;

            if (event.getEntity() instanceof Player player) {
                // Armor slot 3 is the head, going down to 0 for the feet. Each worn piece
                // multiplies damage by 0.7, and a flagged piece by a further 0.9, giving 0.63.
                // Four unflagged pieces give 0.7⁴ ≈ 0.240, and four flagged ones 0.63⁴ ≈ 0.158.
                if (player.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7f);
                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 3), "maximumOutput"))
                        event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if (player.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7f);
                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 2), "maximumOutput"))
                        event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if (player.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7f);
                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 1), "maximumOutput"))
                        event.setNewDamage(event.getNewDamage() * 0.9f);
                }
                if (player.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get()) {
                    event.setNewDamage(event.getNewDamage() * 0.7f);
                    if (ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 0), "maximumOutput"))
                        event.setNewDamage(event.getNewDamage() * 0.9f);
                }

                // Beyond this return, only full-set wearers whose ring check is false remain.
                if (!isInWitherizedArmor(player) || ObaHebiumRingItem.ObaHebun.ringOn(player))
                    return;

                // A hit delivered directly by a player holding a mace is capped at 40 before
                // halving. Example: an unflagged full set takes a raw 300 mace hit, 300 × 0.2401 ≈
                // 72.0, which is capped to 40 and then halved to 20.
                if (event.getSource().getDirectEntity() instanceof Player src)
                    if (src.getMainHandItem().getItem() == Items.MACE && event.getNewDamage() > 40)
                        event.setNewDamage(40f);
                // Halving applies to every source for a full-set wearer, after the per-piece
                // multipliers and the mace cap.
                event.setNewDamage(event.getNewDamage() * 0.5f);

                // Full power adds a lower mace cap and a further × 0.2. Together with the steps
                // above, non-mace damage ends near 0.158 × 0.5 × 0.2 ≈ 0.0158 of the raw value, so
                // a raw 1000 leaves about 15.8, which is then rounded below.
                if (isFullPower(player)) {
                    // After the halving, a mace hit can be up to 20 here; it is capped to 13,
                    // which × 0.2 becomes 2.6.
                    if (event.getSource().getDirectEntity() instanceof Player src)
                        if (src.getMainHandItem().getItem() == Items.MACE && event.getNewDamage() > 13)
                            event.setNewDamage(13);
                    event.setNewDamage(event.getNewDamage() * 0.2f);

                    // The result is clipped and rounded down. Above 1337 becomes 1337. From 100 up
                    // to below 1000 it drops to whole hundreds, so 250.7 → 200. Any other value
                    // from 10 up, including 1000 to 1337, drops to whole tens, so 57.3 → 50 and
                    // 1234.5 → 1230. Below 10 the value is kept.
                    if (event.getNewDamage() > 1337)
                        event.setNewDamage(1337);
                    else if (event.getNewDamage() >= 100 && event.getNewDamage() < 1000)
                        event.setNewDamage((int) (event.getNewDamage() / 100) * 100);
                    else if (event.getNewDamage() >= 10)
                        event.setNewDamage((int) (event.getNewDamage() / 10) * 10);

                    // Dodge roll for full power. Rounding maps [0, 100) onto 0 to 100, and only
                    // values below 14.5 round under 15, so about 14.5% of hits drop to 0. The roll
                    // only happens while no revive is pending.
                    if (!player.getPersistentData().getBoolean("canceledTheDeath") && Math.round(Math.random() * 100) < 15) {
                        event.setNewDamage(0);
                        if (player.level() instanceof ServerLevel worldServer) {
                            worldServer.getServer().getCommands().performPrefixedCommand(
                                    player.createCommandSourceStack()
                                            .withPosition(player.position()).withPermission(4).withSuppressedOutput(),
                                    "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1"
                            );
                            player.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                        }
                    }
                }

                // Opens the 19-tick window in which onAttack cancels further incoming damage.
                // onPlayerUpdate lowers it by one per tick.
                player.getPersistentData().putInt("hRTR", 19);
                // A second, independent roll of about 14.5%. It needs health at or above 20% of
                // max, a source other than generic kill, and no pending revive. A full-power
                // player who meets all of these dodges with about 1 − 0.855² ≈ 26.9% chance across
                // both rolls.
                if (player.getHealth() >= player.getMaxHealth() * 0.2
                        && !event.getSource().is(DamageTypes.GENERIC_KILL)
                        && !player.getPersistentData().getBoolean("canceledTheDeath")
                        && Math.round(Math.random() * 100) < 15) {
                    event.setNewDamage(0);
                    if (player.level() instanceof ServerLevel worldServer)
                        worldServer.getServer().getCommands().performPrefixedCommand(
                                player.createCommandSourceStack()
                                        .withPosition(player.position()).withPermission(4).withSuppressedOutput(),
                                "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 1");
                    // Shown wherever this handler runs, unlike the sound, which needs a
                    // ServerLevel.
                    player.displayClientMessage(Component.translatable("tip.heaven_block.damage_reduced"), true);
                }
                // Reached on every hit that gets past the return above, dodged or not, again with
                // 19 ticks.
                ModHelper.setRemainInvulTick(player, 19);
            }
        }

        /**
         * Runs before each player tick for full-set wearers. It keeps absorption uncapped, counts
         * down hRTR, moves the revive cooldown forward, slowly restores health, food and
         * saturation, and strips harmful effects.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(PlayerTickEvent.Pre event) {
            Player player = event.getEntity();
            if (isInWitherizedArmor(player)) {
                // Reapplied every tick, so absorption given by the revive stays uncapped while the
                // set is worn.
                player.getAttribute(Attributes.MAX_ABSORPTION).setBaseValue(Double.POSITIVE_INFINITY);
                // Decreases to 0 and stops there. It only counts while the full set is worn, so
                // taking off a piece freezes the remaining window.
                if (player.getPersistentData().getInt("hRTR") > 0)
                    player.getPersistentData().putInt("hRTR", player.getPersistentData().getInt("hRTR") - 1);

                // While no revive is pending, the counter is held at 0, so the cooldown starts
                // from zero once a revive sets the flag.
                if (!player.getPersistentData().getBoolean("canceledTheDeath"))
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) 0);

                // The counter grows by 1 per tick, or by 3 at full power. Reaching 3600 takes 3600
                // ticks (180 s at 20 ticks per second) normally, or 1200 ticks (60 s) at full
                // power. The short type easily holds 3600.
                if (player.getPersistentData().getBoolean("canceledTheDeath")) {
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown",
                            (short) (player.getPersistentData().getShort("temporaryDeathBypassCooldown") + 1));
                    if (isFullPower(player))
                        player.getPersistentData().putShort("temporaryDeathBypassCooldown",
                                (short) (player.getPersistentData().getShort("temporaryDeathBypassCooldown") + 2));
                }

                // At 3600 the ready sound and a bold blue message play. The counter and
                // canceledTheDeath are then cleared, so onDeath can revive again.
                if (player.getPersistentData().getShort("temporaryDeathBypassCooldown") >= 3600) {
                    Objects.requireNonNull(player.level().getServer()).getCommands().performPrefixedCommand(
                            player.createCommandSourceStack()
                                    .withPosition(player.position()).withPermission(4).withSuppressedOutput(),
                            "execute as @p run playsound minecraft:entity.arrow.hit_player master @s ~ ~ ~ 0.5 2");
                    player.displayClientMessage(Component.translatable("tip.heaven_block.death_nullify_ready").withStyle(ChatFormatting.BLUE).withStyle(ChatFormatting.BOLD), true);
                    player.getPersistentData().putShort("temporaryDeathBypassCooldown", (short) 0);
                    player.getPersistentData().putBoolean("canceledTheDeath", false);
                }


                // Every 20 ticks, while alive, 1 health point is added. Effects whose category is
                // HARMFUL are removed: isBeneficial is true only for BENEFICIAL effects, so the
                // test leaves out both other categories. The effects are copied into a new list
                // first, so removing one does not change the collection being looped over.
                if (player.getHealth() > 0 && player.tickCount % 20 == 0) {
                    player.setHealth(player.getHealth() + 1);
                    List<MobEffectInstance> persistentEffects = Lists.newArrayList(player.getActiveEffects());
                    for (MobEffectInstance potion : persistentEffects)
                        if (!potion.getEffect().value().isBeneficial() && potion.getEffect().value().getCategory() != MobEffectCategory.NEUTRAL)
                            player.removeEffect(potion.getEffect());
                }
                // Every 100 ticks (5 s), food level and saturation each gain 1 while they are
                // below 20. The two are checked separately, so one can keep rising after the other
                // reaches 20.
                if (player.tickCount % 100 == 0) {
                    if (player.getFoodData().getFoodLevel() < 20)
                        player.getFoodData().setFoodLevel(player.getFoodData().getFoodLevel() + 1);
                    if (player.getFoodData().getSaturationLevel() < 20)
                        player.getFoodData().setSaturation(player.getFoodData().getSaturationLevel() + 1);
                }
            }
        }

        /**
         * Writes the getRekt flag, which turns off both death escapes in onDeath. It is written
         * only while the full set is worn; otherwise the call does nothing.
         */
        public static void setRekt(Player player, boolean bool) {
            if (isInWitherizedArmor(player))
                player.getPersistentData().putBoolean("getRekt", bool);
        }

        /**
         * Writes the pre-hit health that onDeath compares against thresholds. It is ignored unless
         * the full set is worn.
         */
        public static void setPreHealth(Player player, Float health) {
            if (isInWitherizedArmor(player))
                player.getPersistentData().putFloat("prevHealth", health);
        }

        /**
         * True only when all four armor slots, from feet at index 0 to head at 3, hold the
         * matching pieces. Most of the handler's effects depend on this test.
         */
        public static boolean isInWitherizedArmor(Player player) {
            if (player.getInventory().getArmor(3).getItem() == ModItems.WITHERIZED_DIAMOND_HELMET.get()
                    && player.getInventory().getArmor(2).getItem() == ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()
                    && player.getInventory().getArmor(1).getItem() == ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()
                    && player.getInventory().getArmor(0).getItem() == ModItems.WITHERIZED_DIAMOND_BOOTS.get())
                return true;
            return false;
        }

        /**
         * True only for a full set where every piece carries the maximumOutput flag; a single
         * unflagged piece turns all the full-power branches off.
         */
        public static boolean isFullPower(Player player) {
            if (isInWitherizedArmor(player)
                    && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 3), "maximumOutput")
                    && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 2), "maximumOutput")
                    && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 1), "maximumOutput")
                    && ModHelper.getBooleanComponent(ModHelper.getArmorStack(player, 0), "maximumOutput"))
                return true;
            return false;
        }
    }
}
