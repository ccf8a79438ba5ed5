/*
 * A plain item with default properties; the class overrides no method of Item.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class CreativeStoneMaskWithRedstoneOfAjaItem extends Item {
    public CreativeStoneMaskWithRedstoneOfAjaItem() {
        super(new Item.Properties());
    }
}
