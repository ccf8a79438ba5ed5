/*
 * A plain item built from default properties, with no extra behaviour.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;

public class OverHardenedStickItem extends Item {
    public OverHardenedStickItem() {
        super(new Item.Properties());
    }
}
