/*
 * A plain item with default properties; it adds no behaviour to the base item.
 */
package com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related;

import net.minecraft.world.item.Item;

public class ArtificialBedrockDustItem extends Item {
    public ArtificialBedrockDustItem() {
        super(new Item.Properties());
    }
}
