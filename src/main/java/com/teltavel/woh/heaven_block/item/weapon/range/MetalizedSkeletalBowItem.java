/*
 * A bow with 2048 durability, uncommon rarity and one per stack, which shoots as a vanilla
 * BowItem.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MetalizedSkeletalBowItem extends BowItem {
    public MetalizedSkeletalBowItem() {
        super(new Item.Properties().rarity(Rarity.UNCOMMON).stacksTo(1).durability(2048));
    }
}
