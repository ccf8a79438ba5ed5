/*
 * Defines a fire-resistant pickaxe whose mining speed and drops are decided by block tags. A
 * per-stack autoRepair flag, read through ModHelper, makes damageItem return zero and clears
 * damage on every inventory tick. inventoryTick also raises mid-level Sharpness, Efficiency,
 * Fortune and Unbreaking to level 7 before that repair step.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPickaxeItem extends PickaxeItem {
    public WitherizedDiamondPickaxeItem() {
        // The tier gives 4437 uses (3 × 1479), base speed 21, an attack bonus of 19 and
        // enchantability 32. The attack speed modifier is negative, so with the player's default
        // of 4.0 this pickaxe swings at 2.38 per second.
        super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 3 * 1479, 21, 19, 32, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())), new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 19.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -1.62, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
    }

    /*
     * 全球挖掘速度: 21
     * 最大附魔数: 32
     * 修复原石:钻石 凋灵骷髅头
     * */

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // A flagged stack takes no wear from any damage request. Unflagged stacks use the
        // inherited handling.
        if (ModHelper.getBooleanComponent(stack, "autoRepair")) {
            return 0;
        } else {
            return super.damageItem(stack, amount, entity, onBroken);
        }
    }


    /**
     * Returns 9 only for a block that is in a hoe, axe, shovel or sword tag and is not
     * pickaxe-mineable, reinforced deepslate or a beacon. Everything else breaks at 21, including
     * blocks in no tool tag. For example, dirt (shovel) gives 9, stone gives 21, and a block
     * tagged for both pickaxe and axe gives 21.
     */
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        return !state.is(BlockTags.MINEABLE_WITH_PICKAXE) &&
                !state.is(Blocks.REINFORCED_DEEPSLATE) &&
                !state.is(Blocks.BEACON) &&
                (state.is(BlockTags.MINEABLE_WITH_HOE) ||
                        state.is(BlockTags.MINEABLE_WITH_AXE) ||
                        state.is(BlockTags.MINEABLE_WITH_SHOVEL) ||
                        state.is(BlockTags.SWORD_EFFICIENT)) ? 9.0F : 21.0F;
    }


    /**
     * This is the exact complement of the slow case in getDestroySpeed: a block counts as
     * correctly mined exactly when it breaks at 21. A change to one condition must be mirrored in
     * the other to keep speed and drops in step. A block tagged only for shovel, for instance,
     * gets false here.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) ||
                state.is(Blocks.REINFORCED_DEEPSLATE) ||
                state.is(Blocks.BEACON) ||
                !state.is(BlockTags.MINEABLE_WITH_HOE) &&
                        !state.is(BlockTags.MINEABLE_WITH_AXE) &&
                        !state.is(BlockTags.MINEABLE_WITH_SHOVEL) &&
                        !state.is(BlockTags.SWORD_EFFICIENT);
    }

    /**
     * On each tick in an inventory, a Sharpness or Efficiency level of V–VI, or a Fortune or
     * Unbreaking level of III–VI, is replaced by level 7. Levels are read through the entity's
     * enchantment holder lookup. Level 7 then fails the first test, so each upgrade happens only
     * once.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4) {
                ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
                ModHelper.enchant(stack, Enchantments.EFFICIENCY, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
                ModHelper.enchant(stack, Enchantments.FORTUNE, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        // Damage is cleared after the enchantment pass on every tick while the flag is set.
        if(ModHelper.getBooleanComponent(stack, "autoRepair")){
            stack.setDamageValue(0);
        }
        super.inventoryTick(stack, world, entity, slot, selected);


    }
}
