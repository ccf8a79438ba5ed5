/*
 * Rare-rarity gacha item that draws only from the five rare sets. Each set is picked 1 time in 5
 * before an item is chosen within it.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class GachaRareItem extends GachaItem {
    public GachaRareItem() {
        super(new Item.Properties().rarity(Rarity.RARE));
    }

    @Override
    protected ItemStack[][] sets() {
        return rareSets();
    }
}
