// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item of a block (Block.asItem gives it back). */
public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        // Mapped at construction here; Minecraft maps it when the item is registered.
        BY_BLOCK.put(block, this);
    }
}
