/*
 * An item that keeps Item's default properties and behaviour unchanged.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class CreativeStoneMaskItem extends Item {
    public CreativeStoneMaskItem() {
        super(new Item.Properties());
    }
}
