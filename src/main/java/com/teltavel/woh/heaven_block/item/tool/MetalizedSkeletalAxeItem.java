/*
 * Defines a bone-and-metal axe whose tier, main-hand attributes and mining rules are fixed in the
 * constructor and two overrides, and which raises some enchantments on every inventory tick. The
 * tier supplies durability, enchantability and repair items. getDestroySpeed and
 * isCorrectToolForDrops decide mining from the axe-mineable block tag alone. inventoryTick runs
 * each tick the stack sits in an entity's inventory, reading enchantment levels and replacing
 * mid-range ones with a fixed higher level.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalAxeItem extends AxeItem {
    public MetalizedSkeletalAxeItem() {
        // Tier arguments are the incorrect-block tag, 2219 durability, 12.0 speed, 10.0 attack
        // bonus and 25 enchantability, and the stack is repaired with iron ingots, bone blocks or
        // metalized skeletal ingots. The main-hand modifiers add 10 attack damage, subtract 3
        // attack speed and add 1.6 block interaction range.
        super(new SimpleTier(ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL, 2219, 12.0F, 10.0F, 25, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get())),
                new Properties().rarity(Rarity.UNCOMMON).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 10, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -3f, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 1.6D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()));
    }

    /**
     * Returns flat speeds instead of the tier's speed: 12 for blocks tagged mineable with axe, and
     * 2 for every other block.
     */
    public float getDestroySpeed(@NotNull ItemStack itemStackIn, @NotNull BlockState state) {
        if (state.is(BlockTags.MINEABLE_WITH_AXE)) {
            return 12;
        }
        return 2;
    }

    /**
     * Drops depend only on the axe-mineable tag, so the tier's incorrect-block tag is not
     * consulted here.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack itemstack, BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    /**
     * Each enchantment is looked up through a holder resolved from the entity, and each check is
     * an exclusive range that the raised level falls outside. For example, Sharpness 5 becomes 7,
     * and on the next tick 7 fails the under-7 test, so the swap happens only once. Levels at or
     * below the lower bound are left unchanged.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // 检查锋利附魔是否大于4小于7，是就给添加更高附魔等级
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 &&
        EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            ModHelper.removeEnchant(stack,Enchantments.SHARPNESS);
            ModHelper.enchant(stack,Enchantments.SHARPNESS,7,world);
            super.inventoryTick(stack, world, entity, slot, selected);}
        // 检查效率附魔是否大于4小于7，是就给添加更高附魔等级
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.EFFICIENCY), stack) < 7 &&
        EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4) {
            ModHelper.removeEnchant(stack,Enchantments.EFFICIENCY);
            ModHelper.enchant(stack,Enchantments.EFFICIENCY,7,world);
            super.inventoryTick(stack, world, entity, slot, selected);}
        // 检查时运附魔是否大于2小于5，是就给添加更高附魔等级
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 5 &&
        EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
            // Fortune and Unbreaking use the narrower window of levels 3 to 4 and are raised to 5,
            // so Fortune 3 becomes 5 and then stays there.
            ModHelper.removeEnchant(stack,Enchantments.FORTUNE);
            ModHelper.enchant(stack,Enchantments.FORTUNE,5,world);
            super.inventoryTick(stack, world, entity, slot, selected);}
        // 检查耐久附魔是否大于2小于5，是就给添加更高附魔等级
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity,Enchantments.UNBREAKING), stack) < 5 &&
        EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
            ModHelper.enchant(stack,Enchantments.UNBREAKING,5,world);
            super.inventoryTick(stack, world, entity, slot, selected);}
        // The parent tick runs here on every call, whether or not any enchantment was raised.
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
