package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Epic-rarity gacha item drawing from the two super rare sets. Each set is picked half the time,
 * then one item within it uniformly.
 */
public class GachaSuperRareItem extends GachaItem {
    public GachaSuperRareItem() {
        super(new Item.Properties().rarity(Rarity.EPIC));
    }

    @Override
    protected ItemStack[][] sets() {
        return superRareSets();
    }
}
