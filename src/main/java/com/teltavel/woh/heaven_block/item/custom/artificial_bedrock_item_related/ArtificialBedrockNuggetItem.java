/*
 * A plain item with default properties and no behaviour of its own.
 */
package com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related;

import net.minecraft.world.item.Item;

public class ArtificialBedrockNuggetItem extends Item {
    public ArtificialBedrockNuggetItem() {
        super(new Item.Properties());
    }
}
