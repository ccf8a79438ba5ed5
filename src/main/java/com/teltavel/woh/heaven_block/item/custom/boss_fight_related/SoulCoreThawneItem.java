/*
 * A plain item with default properties and no behaviour of its own.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;

public class SoulCoreThawneItem extends Item {
    public SoulCoreThawneItem() {
        super(new Item.Properties());
    }
}
