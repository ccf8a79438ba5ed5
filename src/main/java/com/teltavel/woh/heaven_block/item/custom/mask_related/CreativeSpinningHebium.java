/*
 * A plain Item subclass with default properties that overrides nothing.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class CreativeSpinningHebium extends Item {
    public CreativeSpinningHebium() {
        super(new Item.Properties());
    }
}
