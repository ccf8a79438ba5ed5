/*
 * An ingot item with default properties and no behaviour of its own.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;

public class HebiumIngotItem extends Item {
    public HebiumIngotItem() {
        super(new Item.Properties());
    }
}
