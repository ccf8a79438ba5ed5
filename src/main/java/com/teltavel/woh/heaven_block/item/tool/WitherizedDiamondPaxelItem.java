/*
 * Defines a fire-resistant all-in-one tool that counts as correct for every block, supports every
 * item ability and can disable shields. Its behaviour turns on a boolean maximumOutput flag read
 * through ModHelper. When the flag is set, the stack reports itself undamageable with zero damage,
 * wear requests return zero, hits and block breaks reset damage, every block breaks at speed 65536
 * and the tooltip gains an extra line. When it is not set, the tool mines every block at 162 and
 * loses one durability per hit or break outside creative mode. inventoryTick raises mid-level
 * Sharpness, Efficiency, Fortune and Unbreaking to level 7 and then clears damage for flagged
 * stacks.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondPaxelItem extends TieredItem {
    public WitherizedDiamondPaxelItem() {
        // The tier gives 12629 uses, base speed 162, an attack bonus of 30 and enchantability 25,
        // and any one of the three listed items serves as its repair material. Besides damage and
        // swing speed, the main-hand modifiers add 2.2 to both block and entity reach, so the
        // holder reaches farther to hit as well as to mine.
        super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 12629, 162, 30, 25, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get())), new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 30.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 3, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
    }
    /*
     * 最大附魔数: 25
     * 修复原石:铁锭 骨头块
     * */

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
        // The inherited tooltip lines come first, and the grey italic flag line is appended after
        // them. Its text comes from a translation key, so without a language entry the raw key is
        // shown.
        super.appendHoverText(stack, context, list, flag);
        if(ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // With the flag on, any requested wear becomes zero. Otherwise the inherited handling runs
        // unchanged.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            return 0;
        } else {
            return super.damageItem(stack, amount, entity, onBroken);
        }
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        // isDamageable, getDamage and damageItem all read the same flag, so a flagged stack both
        // takes no wear and reports itself as unable to take damage.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            return false;
        } else {
            return super.isDamageable(stack);
        }
    }

    @Override
    public int getDamage(@NotNull ItemStack stack) {
        // A flagged stack reports zero damage even if a damage value is stored on it, so callers
        // of getDamage see it as unworn until the flag is cleared.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
            return 0;
        } else {
            return super.getDamage(stack);
        }
    }

    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Speed does not depend on the block state: it is 65536 with the flag set and otherwise
        // 162, which matches the tier speed.
        if(ModHelper.getBooleanComponent(stack, "maximumOutput")){
            return 65536;
        } else {
            return 162;
        }
    }



    /**
     * Every hit with this tool can disable a shield, whatever the attacker or shield.
     */
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        return true;
    }


    /**
     * Every block counts as correctly mined, so drops are never withheld because of tool type, and
     * the tier's incorrect-for-tool tag plays no part.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state) {
        return true;
    }

    @Override
    public boolean canPerformAction(@NotNull ItemStack stack, @NotNull ItemAbility itemAbility) {
        // Every ItemAbility is reported as supported, so any check the game makes through
        // canPerformAction passes for this tool.
        return true;
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (!ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                // Only a non-creative player hitting a living target pays one durability. Other
                // attackers leave the stack unchanged.
                if (!player.isCreative() && target.isAlive()) {
                    if (target instanceof LivingEntity) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                // A flagged hit resets the stored damage, which matches what getDamage already
                // reports.
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            if (!ModHelper.getBooleanComponent(stack, "maximumOutput")) {
                // Blocks with a destroy speed of zero break instantly and cost no durability.
                if (!(state.getDestroySpeed(world, pos) == 0.0F)) {
                    if (!convPlayer.isCreative()) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                // Breaking a block with the flag on restores full durability.
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    /**
     * On each tick in an inventory, the four enchantment checks read the stack's level through the
     * entity's holder lookup. Each one replaces a mid-level enchantment with level 7. Since 7 no
     * longer passes the less-than-7 test, each swap happens only once.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7){
            // Sharpness and Efficiency are raised only from V or VI; level IV or lower stays as it
            // is.
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4){
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) < 7){
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), stack) > 4){
                ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
                ModHelper.enchant(stack, Enchantments.EFFICIENCY, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 7){
            // Fortune and Unbreaking are raised from III upward, so Fortune III becomes Fortune
            // VII.
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) > 2){
                ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
                ModHelper.enchant(stack, Enchantments.FORTUNE, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7){
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2){
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }

        // Damage is cleared after the enchantment changes, and this runs on every tick for flagged
        // stacks.
        if(ModHelper.getBooleanComponent(stack, "maximumOutput")){
            stack.setDamageValue(0);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
