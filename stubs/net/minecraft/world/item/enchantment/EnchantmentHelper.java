// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentHelper (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** The level of the enchantment in the stack's own enchantments. */
    public static int getTagEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    /** The level of the enchantment on the stack (items grant none of their own here). */
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getLevel(enchantment);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getEnchantments());
        updater.accept(mutable);
        ItemEnchantments updated = mutable.toImmutable();
        stack.set(DataComponents.ENCHANTMENTS, updated);
        return updated;
    }

    /** The spread between the projectiles of one shot (only Multishot widens it, and the mod uses none). */
    public static float processProjectileSpread(ServerLevel level, ItemStack weapon, Entity shooter, float spread) {
        return spread;
    }

    /** Infinity: a plain arrow shot from a weapon with Infinity is not used up. */
    public static int processAmmoUse(ServerLevel level, ItemStack weapon, ItemStack ammo, int count) {
        return levelOf(weapon, Enchantments.INFINITY) > 0 && ammo.is(Items.ARROW) ? 0 : count;
    }

    /**
     * Unbreaking: each point of wear is spared with chance level/(level+1), for armor 0.4 * level/(level+1).
     */
    public static int processDurabilityChange(ServerLevel level, ItemStack stack, int damage) {
        int unbreaking = levelOf(stack, Enchantments.UNBREAKING);
        if (unbreaking <= 0) {
            return damage;
        }
        float spareChance = (float) unbreaking / (unbreaking + 1) * (stack.getItem() instanceof ArmorItem ? 0.4F : 1.0F);
        int kept = 0;
        for (int i = 0; i < damage; i++) {
            if (level.getRandom().nextFloat() >= spareChance) {
                kept++;
            }
        }
        return kept;
    }

    /**
     * The protection points of the armor worn: Protection 1 per level against all damage but what bypasses
     * invulnerability, Fire/Blast/Projectile Protection 2 per level and Feather Falling 3 per level against their kind.
     */
    public static float getDamageProtection(ServerLevel level, LivingEntity entity, DamageSource source) {
        float protection = 0.0F;
        for (ItemStack armor : entity.getArmorSlots()) {
            if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                protection += levelOf(armor, Enchantments.PROTECTION);
            }
            protection += 2 * against(source, DamageTypeTags.IS_FIRE, armor, Enchantments.FIRE_PROTECTION);
            protection += 2 * against(source, DamageTypeTags.IS_EXPLOSION, armor, Enchantments.BLAST_PROTECTION);
            protection += 2 * against(source, DamageTypeTags.IS_PROJECTILE, armor, Enchantments.PROJECTILE_PROTECTION);
        }
        return protection;
    }

    private static int against(DamageSource source, TagKey<DamageType> kind, ItemStack armor, ResourceKey<Enchantment> enchantment) {
        return source.is(kind) ? levelOf(armor, enchantment) : 0;
    }

    /** The level of the enchantment with this key on the stack. */
    private static int levelOf(ItemStack stack, ResourceKey<Enchantment> key) {
        int level = 0;
        ItemEnchantments enchantments = stack.getEnchantments();
        for (Holder<Enchantment> holder : enchantments.keySet()) {
            if (holder.is(key)) {
                level = enchantments.getLevel(holder);
            }
        }
        return level;
    }
}
