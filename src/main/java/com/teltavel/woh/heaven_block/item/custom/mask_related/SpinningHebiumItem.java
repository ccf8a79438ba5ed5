/*
 * An item with default properties and no added behaviour.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class SpinningHebiumItem extends Item {
    public SpinningHebiumItem() {
        super(new Item.Properties());
    }
}
