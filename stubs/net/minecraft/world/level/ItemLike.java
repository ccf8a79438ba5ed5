// Stand-in for Minecraft's net.minecraft.world.level.ItemLike (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
