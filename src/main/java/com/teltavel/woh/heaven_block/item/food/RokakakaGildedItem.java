/*
 * A food item restoring 6 hunger points, with saturation 6 × 0.6 × 2 = 7.2.
 */
package com.teltavel.woh.heaven_block.item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class RokakakaGildedItem extends Item {
    public RokakakaGildedItem() {
        super(new Item.Properties().food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F).build()));
    }
}
