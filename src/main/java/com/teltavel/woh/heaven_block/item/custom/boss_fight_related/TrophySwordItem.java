package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import net.minecraft.world.item.Item;

/**
 * A plain Item with default properties, not a SwordItem, so it carries no attack bonus.
 */
public class TrophySwordItem extends Item {
    public TrophySwordItem() {
        super(new Item.Properties());
    }
}
