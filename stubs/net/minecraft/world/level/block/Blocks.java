// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The vanilla blocks the mod names, and one block for each tool to mine, with their vanilla tags bound. */
public final class Blocks {
    public static final Block STONE = register("stone", 1.5F, 6.0F, List.of(BlockTags.MINEABLE_WITH_PICKAXE));
    public static final Block OBSIDIAN = register("obsidian", 50.0F, 1200.0F,
            List.of(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.INCORRECT_FOR_WOODEN_TOOL));
    public static final Block DIRT = register("dirt", 0.5F, 0.5F, List.of(BlockTags.MINEABLE_WITH_SHOVEL));
    public static final Block OAK_LOG = register("oak_log", 2.0F, 2.0F, List.of(BlockTags.MINEABLE_WITH_AXE));
    public static final Block HAY_BLOCK = register("hay_block", 0.5F, 0.5F, List.of(BlockTags.MINEABLE_WITH_HOE));
    public static final Block BEACON = register("beacon", 3.0F, 3.0F, List.of());
    public static final Block REINFORCED_DEEPSLATE = register("reinforced_deepslate", 55.0F, 1200.0F, List.of());

    private Blocks() {
    }

    private static Block register(String name, float destroyTime, float explosionResistance, List<TagKey<Block>> tags) {
        // Only strength is set: vanilla stone and obsidian also require the correct tool to drop,
        // and vanilla binds block tags from data packs, not at registration.
        Block block = new Block(BlockBehaviour.Properties.of().strength(destroyTime, explosionResistance));
        Registry.registerForHolder(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block).bindTags(tags);
        return block;
    }
}
