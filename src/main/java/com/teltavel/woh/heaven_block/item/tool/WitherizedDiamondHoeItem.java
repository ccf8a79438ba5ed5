/*
 * Defines a fire-resistant hoe whose wear, mining speed, drops and enchantments are handled per
 * stack. A boolean autoRepair flag read through ModHelper picks the damage path. When the flag is
 * set, damageItem cancels wear, hurtEnemy and mineBlock reset damage to zero, and inventoryTick
 * clears damage on every tick while the hoe sits in an inventory. When it is not set, each hit or
 * block break costs one durability outside creative mode. inventoryTick also raises mid-level
 * Sharpness, Efficiency, Fortune and Unbreaking to level 7 before the repair step runs.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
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
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondHoeItem extends HoeItem {
    public WitherizedDiamondHoeItem() {
        // The tier gives 4096 uses, base speed 21, an attack bonus of 17 and enchantability 32,
        // and any one of the three listed items serves as its repair material. The main-hand
        // modifiers are added on top of the player's own values, so with the default attack speed
        // of 4.0 the hoe swings at 5.41 per second.
        super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 4096, 21, 17, 32, () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())), new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 17.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 1.41, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.BLOCK_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build()).fireResistant());
    }

    /*
    * 全球挖掘速度: 21
    * 耐久强度: 4096
    * 最大附魔数: 32
    * 修复原石:钻石 凋灵骷髅头
    * */
    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // While the flag is on, any requested durability loss becomes zero, so the stack cannot
        // break through this path. Otherwise the inherited handling runs with the same arguments.
        if (ModHelper.getBooleanComponent(stack, "autoRepair")) {
            return 0;
        } else {
            return super.damageItem(stack, amount, entity, onBroken);
        }
    }

    /**
     * Speed is decided by tag alone: blocks tagged as hoe-mineable, such as leaves, break at 21
     * and every other block breaks at 9.
     */
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_HOE) ? 21.0F : 9.0F;
    }

    /**
     * Drops come only from hoe-mineable blocks, and the tier's incorrect-for-tool tag is not
     * consulted here. A block that needs a correct tool, such as stone, therefore drops nothing
     * when broken with this hoe.
     */
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_HOE);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        if (attacker instanceof Player player) {
            if (!ModHelper.getBooleanComponent(stack, "autoRepair")) {
                // Only a non-creative player hitting a target that is still alive loses one point
                // of durability. Non-player attackers holding the hoe cause no wear through this
                // method.
                if (!player.isCreative() && target.isAlive()) {
                    if (target instanceof LivingEntity) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                // With the flag on, each hit also restores the stack to full durability.
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        if (player instanceof Player convPlayer) {
            if (!ModHelper.getBooleanComponent(stack, "autoRepair")) {
                // Blocks with a destroy speed of zero break instantly and cost no durability.
                if (!(state.getDestroySpeed(world, pos) == 0.0F)) {
                    if (!convPlayer.isCreative()) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                // Breaking any block with the flag on restores full durability.
                stack.setDamageValue(0);
            }
        }
        return true;
    }

    /**
     * Runs on each tick while the stack is in an entity's inventory. Each enchantment check looks
     * up the holder through the entity and reads the stack's level. If the level falls in the
     * upgrade window, the enchantment is replaced with level 7. Because 7 fails the less-than-7
     * test, an upgraded enchantment is left alone on later ticks.
     */
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Sharpness V or VI becomes VII. Levels IV and below, and VII or above, stay as they are.
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7){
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

        // Fortune and Unbreaking use a lower floor: levels III through VI are raised to VII, so an
        // Unbreaking III hoe becomes Unbreaking VII on its next tick.
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), stack) < 7){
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

        // The repair runs last, after any enchantment change, so an autoRepair stack shows no
        // damage at the end of every tick.
        if(ModHelper.getBooleanComponent(stack, "autoRepair")){
            stack.setDamageValue(0);
        }
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
