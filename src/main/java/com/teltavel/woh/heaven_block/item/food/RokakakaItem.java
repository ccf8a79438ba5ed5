/*
 * A food item restoring 4 hunger points, with saturation 4 × 0.3 × 2 = 2.4.
 */
package com.teltavel.woh.heaven_block.item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class RokakakaItem extends Item {
    public RokakakaItem() {
        super(new Item.Properties().food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).build()));
    }
}
