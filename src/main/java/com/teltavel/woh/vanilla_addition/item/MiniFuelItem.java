/*
 * An item whose only behaviour is its furnace burn time.
 */
package com.teltavel.woh.vanilla_addition.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A fuel that smelts one item */
public class MiniFuelItem extends Item {
    public MiniFuelItem() {
        super(new Item.Properties());
    }

    @Override
    public int getBurnTime(@NotNull ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        // Ignores recipeType, null included, so every furnace type gets the same 200 ticks. That
        // equals a standard furnace's cook time for one item.
        return 200;
    }
}
