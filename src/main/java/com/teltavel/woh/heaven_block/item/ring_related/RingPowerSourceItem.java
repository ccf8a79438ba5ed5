package com.teltavel.woh.heaven_block.item.ring_related;

import net.minecraft.world.item.Item;

/** Held in the main hand, it keeps all damage off the player (see ModEntityEvents) */
public class RingPowerSourceItem extends Item {
    public RingPowerSourceItem() {
        super(new Item.Properties());
    }
}
