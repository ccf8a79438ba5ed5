/*
 * Defines a digging tool built like the pickaxe counterpart: a NeoForge SimpleTier supplies
 * durability, enchantability and repair items, and explicit main-hand modifiers supply damage,
 * attack speed and reach. Speed and drops are decided only by the shovel-mineable block tag. Each
 * inventory tick checks Sharpness, Efficiency, Fortune and Unbreaking and lifts mid-band levels to
 * a fixed higher one.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;

public class MetalizedSkeletalShovelItem extends ShovelItem {

    public MetalizedSkeletalShovelItem() {
        // Tier arguments, in order: the incorrect-for-drops tag, 1877 uses, speed 12, damage bonus
        // 10, enchantability 25, and a repair ingredient matching iron ingots, bone blocks or the
        // mod ingot. Attack speed adds -1.0, so a player's base of 4.0 becomes 3.0 attacks per
        // second. Reach grows by 1.6 blocks. All of these apply only in the main hand.
        super(new SimpleTier(
                        ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL,
                        1877,
                        12,
                        10,
                        25,
                        () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get())
                ),
                new Item.Properties()
                        .rarity(Rarity.UNCOMMON)
                        .attributes(ItemAttributeModifiers.builder()
                                .add(Attributes.ATTACK_DAMAGE,
                                        new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 8.0, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .add(Attributes.ATTACK_SPEED,
                                        new AttributeModifier(BASE_ATTACK_SPEED_ID, -1.0, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .add(Attributes.BLOCK_INTERACTION_RANGE,
                                        new AttributeModifier(BASE_ATTACK_SPEED_ID, 1.6, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .build())
        );
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Anything in the shovel-mineable tag breaks at 12.0 and everything else at 2.0,
        // regardless of the tier's speed.
        if (state.is(BlockTags.MINEABLE_WITH_SHOVEL)) return 12.0F;
        return 2.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        // Uses the same tag test as getDestroySpeed, so a block that mines fast also drops. The
        // tier's incorrect-for tag is not checked here.
        return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // An absent enchantment reads as level 0, so only levels already on the stack can trigger
        // an upgrade. Sharpness at 5 or 6 is removed and re-applied at 7; 4 or below and 7 or
        // above are untouched.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack)
                > 4)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.SHARPNESS);
            ModHelper.enchant(itemstack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Same band for Efficiency: level 5 or 6 is rewritten as 7.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack)
                > 4)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.EFFICIENCY);
            ModHelper.enchant(itemstack, Enchantments.EFFICIENCY, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Fortune and Unbreaking use a band of 3 to 4, which becomes 5. Level 2 or 5 is left as it
        // is.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 5)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack)
                > 2)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);
            ModHelper.enchant(itemstack, Enchantments.FORTUNE, 5, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 5)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack)
                > 2)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // This parent call runs whether or not any upgrade fired above.
        super.inventoryTick(itemstack, world, entity, slot, selected);
    }
}
