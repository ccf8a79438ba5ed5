package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Uncommon-rarity gacha item drawing from the five uncommon sets. Each set is picked 1 time in 5,
 * then one of its items.
 */
public class GachaUncommonItem extends GachaItem {
    public GachaUncommonItem() {
        super(new Item.Properties().rarity(Rarity.UNCOMMON));
    }

    @Override
    protected ItemStack[][] sets() {
        return uncommonSets();
    }
}
