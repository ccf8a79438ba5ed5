/*
 * A plain item with default properties and no overrides of its own.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;

public class WitherizedDiamondIngotItem extends Item {
    public WitherizedDiamondIngotItem() {
        super(new Item.Properties());
    }
}
