/*
 * Declares the mod's ten blocks. Each is a plain Block that differs only in hardness and blast
 * resistance. Every declaration goes through registerBlock, which queues the block and also queues
 * a BlockItem of the same name in ModItems.ITEMS, so each block can be held in an inventory.
 * Blocks appear in game only after register(IEventBus) attaches the block register, and their
 * items only once ModItems is attached too.
 */
package com.teltavel.woh.heaven_block.init;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("heaven_block");

    /**
     * strength takes hardness first, then blast resistance. The three compressed iron, emerald and
     * diamond blocks share 15 and 18.
     */
    public static final DeferredBlock<Block> COMPRESSED_IRON = registerBlock("compressed_iron",
            () -> new Block(BlockBehaviour.Properties.of().strength(15.0F, 18.0F)));

    public static final DeferredBlock<Block> COMPRESSED_EMERALD = registerBlock("compressed_emerald",
            () -> new Block(BlockBehaviour.Properties.of().strength(15.0F, 18.0F)));

    public static final DeferredBlock<Block> COMPRESSED_DIAMOND = registerBlock("compressed_diamond",
            () -> new Block(BlockBehaviour.Properties.of().strength(15.0F, 18.0F)));

    /**
     * Hardness 100 means very slow mining, and resistance 3600 withstands explosions well beyond
     * what obsidian takes.
     */
    public static final DeferredBlock<Block> COMPRESSED_NETHERITE = registerBlock("compressed_netherite",
            () -> new Block(BlockBehaviour.Properties.of().strength(100.0F, 3600.0F)));

    /**
     * Both shrine blocks use 50 and 1200, the same hardness and blast resistance vanilla gives
     * obsidian.
     */
    public static final DeferredBlock<Block> SHRINE_GUARDIAN = registerBlock("shrine_guardian",
            () -> new Block(BlockBehaviour.Properties.of().strength(50.0F, 1200.0F)));

    public static final DeferredBlock<Block> SHRINE_BOSS = registerBlock("shrine_boss",
            () -> new Block(BlockBehaviour.Properties.of().strength(50.0F, 1200.0F)));

    public static final DeferredBlock<Block> HARDENED_OBSIDIAN = registerBlock("hardened_obsidian",
            () -> new Block(BlockBehaviour.Properties.of().strength(100.0F, 3600.0F)));

    /**
     * Resistance 3600000 equals vanilla bedrock's, so explosions effectively never break it.
     * Unlike bedrock, its finite hardness of 200 still lets it be mined.
     */
    public static final DeferredBlock<Block> HEBIUM_BLOCK = registerBlock("hebium_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(200.0F, 3600000.0F)));

    public static final DeferredBlock<Block> ARTIFICIAL_BEDROCK = registerBlock("artificial_bedrock",
            () -> new Block(BlockBehaviour.Properties.of().strength(150.0F, 3600000.0F)));

    public static final DeferredBlock<Block> ARTIFICIAL_BEDROCK_HIGH_QUALITY = registerBlock("artificial_bedrock_high_quality",
            () -> new Block(BlockBehaviour.Properties.of().strength(200.0F, 3600000.0F)));

    public static final DeferredBlock<Block> RAW_HEBIUM_BLOCK = registerBlock("raw_hebium_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(100.0F, 3600.0F)));

    /**
     * Returns the block holder so fields can refer to the block. The item entry is a side effect
     * that every block declared here gets.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        // toReturn.get() runs only inside the supplier, at item registration, which the game
        // performs after blocks are registered. Default properties give a stack size of 64 and
        // common rarity.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
