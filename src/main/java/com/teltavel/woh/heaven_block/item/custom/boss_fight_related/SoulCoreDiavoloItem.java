/*
 * An item with default properties whose class adds nothing to Item.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;

public class SoulCoreDiavoloItem extends Item {
    public SoulCoreDiavoloItem() {
        super(new Item.Properties());
    }
}
