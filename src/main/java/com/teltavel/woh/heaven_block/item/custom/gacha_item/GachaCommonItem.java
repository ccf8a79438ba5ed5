/*
 * A gacha item with default common rarity that draws only from the common tier. That tier holds a
 * single set, so each use gives one random item of ModHelper.commonSet.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GachaCommonItem extends GachaItem {
    public GachaCommonItem() {
        super(new Item.Properties());
    }

    @Override
    protected ItemStack[][] sets() {
        return commonSets();
    }
}
