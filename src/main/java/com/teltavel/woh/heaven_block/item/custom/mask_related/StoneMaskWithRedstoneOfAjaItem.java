/*
 * An item with default properties; nothing in the class changes Item's behaviour.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class StoneMaskWithRedstoneOfAjaItem extends Item {
    public StoneMaskWithRedstoneOfAjaItem() {
        super(new Item.Properties());
    }
}
