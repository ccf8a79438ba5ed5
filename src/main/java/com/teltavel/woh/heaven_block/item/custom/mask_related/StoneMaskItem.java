/*
 * A plain item subclass with default properties and no overrides.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class StoneMaskItem extends Item {
    public StoneMaskItem() {
        super(new Item.Properties());
    }
}
