/*
 * Rare-rarity food restoring 4 hunger points with saturation 4 × 1.2 × 2 = 9.6. It can be eaten
 * even at full hunger.
 */
package com.teltavel.woh.heaven_block.item.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RokakakaGoldenItem extends Item {
    public RokakakaGoldenItem() {
        super(new Item.Properties().rarity(Rarity.RARE).food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build()));
    }
}
