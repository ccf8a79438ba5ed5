/*
 * Holds block tag keys under heaven_block. A TagKey is only an id, so which blocks each tag
 * contains comes from data files.
 */
package com.teltavel.woh.heaven_block.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ModTags {
    /**
     * Because this nested class is named Block, the vanilla Block type has to be spelled out in
     * full in these declarations.
     */
    public static class Block {
        /** Blocks that the tools of each tier cannot mine for drops */
        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_METALIZED_SKELETAL_TOOL =
                createTag("incorrect_for_metalized_skeletal_tool");

        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL =
                createTag("incorrect_for_witherized_diamond_tool");

        public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_ULTIMATE_TOOL =
                createTag("incorrect_for_ultimate_tool");

        /**
         * Keys the tag to the block registry, e.g. heaven_block:incorrect_for_ultimate_tool. Calls
         * with the same name give equal keys.
         */
        private static TagKey<net.minecraft.world.level.block.Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("heaven_block", name));
        }
    }
}
