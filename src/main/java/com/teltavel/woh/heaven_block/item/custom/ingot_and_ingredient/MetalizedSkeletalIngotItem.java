/*
 * A plain item subclass: default properties, stack of 64, no overrides.
 */
package com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient;

import net.minecraft.world.item.Item;

public class MetalizedSkeletalIngotItem extends Item {
    public MetalizedSkeletalIngotItem() {
        super(new Item.Properties());
    }
}
