/*
 * Defines a high-tier chopping tool with a NeoForge SimpleTier, main-hand attribute modifiers and
 * fire resistance. A boolean "autoRepair" flag read through ModHelper switches it into a mode with
 * no durability loss: damageItem returns 0, and hit, break and inventory-tick handlers reset
 * damage to 0. Without the flag, hits and block breaks by a non-creative player cost one
 * durability each. Each inventory tick also lifts four enchantments from a middle band to level 7.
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
import net.minecraft.world.item.AxeItem;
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

public class WitherizedDiamondAxeItem extends AxeItem {

    public WitherizedDiamondAxeItem() {
        // Tier arguments, in order: the incorrect-for-drops tag, 4437 uses, speed 21, damage bonus
        // 21, enchantability 32, and a repair ingredient matching diamonds, wither skeleton skulls
        // or the mod ingot. In the main hand, attack speed adds -2.0 (a base of 4.0 gives 2.0
        // attacks per second) and reach grows by 2.2 blocks. fireResistant keeps the dropped item
        // from burning in fire or lava.
        super(new SimpleTier(
                        ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL,
                        4437,
                        21,
                        21,
                        32,
                        () -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL,
                                ModItems.WITHERIZED_DIAMOND_INGOT.get())
                ),
                new Item.Properties()
                        .rarity(Rarity.RARE)
                        .attributes(ItemAttributeModifiers.builder()
                                .add(Attributes.ATTACK_DAMAGE,
                                        new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 21.0, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .add(Attributes.ATTACK_SPEED,
                                        new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.0, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .add(Attributes.BLOCK_INTERACTION_RANGE,
                                        new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2, AttributeModifier.Operation.ADD_VALUE),
                                        EquipmentSlotGroup.MAINHAND)
                                .build())
                        .fireResistant()
        );
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity,
                                                   @NotNull Consumer<Item> onBroken) {
        // With the "autoRepair" flag set, any requested durability loss becomes 0 before the
        // parent logic runs. Otherwise the parent computes the loss from the amount and the
        // entity.
        if (ModHelper.getBooleanComponent(stack, "autoRepair")) return 0;
        return super.damageItem(stack, amount, entity, onBroken);
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Axe-mineable blocks break at 21.0. Anything else still breaks at 9.0, faster than the
        // shovel and pickaxe fallback of 2.0.
        if (state.is(BlockTags.MINEABLE_WITH_AXE)) return 21.0F;
        return 9.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
        // Drops follow only the axe-mineable tag, matching the fast-speed test in getDestroySpeed.
        // The tier's incorrect-for tag is not consulted.
        return state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack itemstack, @NotNull LivingEntity entity, @NotNull LivingEntity sourceentity) {
        // Only player attackers are handled. Any other attacker causes no durability change.
        if (sourceentity instanceof Player playerEntity) {
            // Without autoRepair, the stack loses 1 durability per hit, except for creative
            // players and targets that are no longer alive. With autoRepair, damage is reset to 0
            // instead.
            if (!ModHelper.getBooleanComponent(itemstack, "autoRepair")) {
                if (!playerEntity.isCreative() && entity.isAlive() && entity instanceof LivingEntity) {
                    itemstack.hurtAndBreak(1, playerEntity, EquipmentSlot.MAINHAND);
                }
            } else itemstack.setDamageValue(0);
        }
        // Returns true for every hit, whatever branch ran above.
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull BlockState state,
                             @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        // Mirrors hurtEnemy for block breaking. Only players are handled, and autoRepair resets
        // damage to 0 instead of charging it.
        if (entity instanceof Player playerEntity) {
            if (!ModHelper.getBooleanComponent(itemstack, "autoRepair")) {
                // Blocks with a destroy speed of 0, which break instantly, cost nothing. Creative
                // players are also never charged.
                if (state.getDestroySpeed(world, pos) != 0.0 && !playerEntity.isCreative()) {
                    itemstack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
                }
            } else itemstack.setDamageValue(0);
        }
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack itemstack, @NotNull Level world, @NotNull Entity entity, int slot,
                              boolean selected) {
        // An absent enchantment reads as level 0. Sharpness at 5 or 6 is removed and re-applied at
        // 7, while 0 to 4 or 7 and above are left alone.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), itemstack)
                > 4)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.SHARPNESS);
            ModHelper.enchant(itemstack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Efficiency follows the same 5 to 6 band, rising to 7.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY), itemstack)
                > 4)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.EFFICIENCY);
            ModHelper.enchant(itemstack, Enchantments.EFFICIENCY, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // Fortune and Unbreaking use a wider band than on the metalized tools: any level from 3 to
        // 6 becomes 7, while 2 or 7 stay unchanged.
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE), itemstack)
                > 2)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.FORTUNE);
            ModHelper.enchant(itemstack, Enchantments.FORTUNE, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        if ((EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack) < 7)
                && (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), itemstack)
                > 2)
        ) {
            ModHelper.removeEnchant(itemstack, Enchantments.UNBREAKING);
            ModHelper.enchant(itemstack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(itemstack, world, entity, slot, selected);
        }
        // With autoRepair set, damage is cleared every tick, so any wear that still reaches the
        // stack lasts at most one tick while the tool sits in an inventory.
        if (ModHelper.getBooleanComponent(itemstack, "autoRepair")) itemstack.setDamageValue(0);
        super.inventoryTick(itemstack, world, entity, slot, selected);
    }
}
