/*
 * Consumed on use to hand out vanilla netherite armor. The server passes one new stack of each of
 * the four pieces to ModHelper.addDrop, while both sides take one item off the held stack.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import com.teltavel.woh.heaven_block.util.ModHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/** Used up to give the four pieces of netherite armor */
public class FullSetOfNetheriteItem extends Item {
    public FullSetOfNetheriteItem() {
        super(new Item.Properties());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client would otherwise create its own copies of the four pieces; the server alone
        // gives them.
        if (!level.isClientSide()) {
            ModHelper.addDrop(player, new ItemStack(Items.NETHERITE_HELMET));
            ModHelper.addDrop(player, new ItemStack(Items.NETHERITE_CHESTPLATE));
            ModHelper.addDrop(player, new ItemStack(Items.NETHERITE_LEGGINGS));
            ModHelper.addDrop(player, new ItemStack(Items.NETHERITE_BOOTS));
        }
        // This runs on both sides so client and server agree on the stack's new count.
        stack.shrink(1);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
