/*
 * An axe that never wears out and mines axe blocks almost instantly. Its durability hooks report
 * or cause no damage, hits and block breaks reset the damage value to zero, and getDestroySpeed
 * returns 65536 on axe-mineable blocks. Tier, properties and attribute modifiers come from
 * HebiumPickaxeItem's shared helpers. Every inventory tick also runs
 * HebiumPickaxeItem.upgradeEnchantments before the normal tick.
 */
package com.teltavel.woh.heaven_block.item.tool;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HebiumAxeItem extends AxeItem {
    private static final float SPEED = 65536.0F;

    public HebiumAxeItem() {
        super(HebiumPickaxeItem.TIER, HebiumPickaxeItem.properties(HebiumPickaxeItem.attributes(127.0, -2.0)));
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity,
                                                   @NotNull Consumer<Item> onBroken) {
        // Returning 0 drops whatever durability loss the caller asked for, so the stack never
        // reaches its break callback.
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

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Blocks outside the axe tag still mine at a fixed 9 rather than at the tier's speed.
        return state.is(BlockTags.MINEABLE_WITH_AXE) ? SPEED : 9.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state) {
        // Drops are granted exactly for axe-mineable blocks, without consulting the tier's
        // incorrect-block tag.
        return state.is(BlockTags.MINEABLE_WITH_AXE);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Clears any damage value the stack may carry on each hit. Returning true counts the hit
        // as handled.
        stack.setDamageValue(0);
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state,
                             @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        // The same reset on every broken block, so damage never builds up through mining.
        stack.setDamageValue(0);
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Runs every tick while the axe sits in any inventory slot, not only when selected.
        HebiumPickaxeItem.upgradeEnchantments(stack, world, entity);
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
