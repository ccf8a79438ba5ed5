/*
 * A plain item with default properties; nothing is overridden.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;

public class TrophyArmorItem extends Item {
    public TrophyArmorItem() {
        super(new Item.Properties());
    }
}
