// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final float destroySpeed;

    public BlockState(Block block, float destroySpeed) {
        this.block = block;
        this.destroySpeed = destroySpeed;
    }


    public boolean is(Block other) {
        return block == other;
    }

    /** Whether the block is in the tag (tags are bound on the block's registry holder). */
    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.wrapAsHolder(block).is(tag);
    }

    /** The block's hardness (0: broken at once; -1: unbreakable). */
    public float getDestroySpeed(Level level, BlockPos pos) {
        return destroySpeed;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
