/*
 * An item with default properties and nothing added to Item's behaviour.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;

public class SupremeDeathStarItem extends Item {
    public SupremeDeathStarItem() {
        super(new Item.Properties());
    }
}
