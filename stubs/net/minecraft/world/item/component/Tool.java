// Stand-in for Minecraft's net.minecraft.world.item.component.Tool (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.component;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** How a tool mines: the first rule matching a block gives its speed / whether it drops. */
public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    public float getMiningSpeed(BlockState state) {
        for (Rule rule : rules) {
            if (rule.speed() != null && state.is(rule.blocks())) {
                return rule.speed();
            }
        }
        return defaultMiningSpeed;
    }

    public boolean isCorrectForDrops(BlockState state) {
        for (Rule rule : rules) {
            if (rule.correctForDrops() != null && state.is(rule.blocks())) {
                return rule.correctForDrops();
            }
        }
        return false;
    }

    public record Rule(TagKey<Block> blocks, @Nullable Float speed, @Nullable Boolean correctForDrops) {
        public static Rule minesAndDrops(TagKey<Block> blocks, float speed) {
            return new Rule(blocks, speed, true);
        }

        public static Rule deniesDrops(TagKey<Block> blocks) {
            return new Rule(blocks, null, false);
        }

        public static Rule overrideSpeed(TagKey<Block> blocks, float speed) {
            return new Rule(blocks, speed, null);
        }
    }
}
