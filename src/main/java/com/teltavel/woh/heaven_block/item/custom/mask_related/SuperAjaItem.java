/*
 * A plain item with default properties and no custom behaviour.
 */
package com.teltavel.woh.heaven_block.item.custom.mask_related;

import net.minecraft.world.item.Item;

public class SuperAjaItem extends Item {
    public SuperAjaItem() {
        super(new Item.Properties());
    }
}
