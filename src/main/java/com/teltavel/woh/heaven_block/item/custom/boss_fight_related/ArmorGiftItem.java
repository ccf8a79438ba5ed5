/*
 * A right-click gift item that, on the server, creates one fresh stack of each witherized diamond
 * armor piece from ModItems and passes it to ModHelper.addDrop. Both sides shrink the held stack,
 * so the client shows the item gone at once.
 */
package com.teltavel.woh.heaven_block.item.custom.boss_fight_related;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/** Used up to give the four pieces of witherized diamond armor */
public class ArmorGiftItem extends Item {
    public ArmorGiftItem() {
        super(new Item.Properties());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Items are created only on the server. The client runs the same use call, and creating
        // them there too would show phantom copies.
        if (!level.isClientSide()) {
            ModHelper.addDrop(player, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
            ModHelper.addDrop(player, new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()));
            ModHelper.addDrop(player, new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()));
            ModHelper.addDrop(player, new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get()));
        }
        // Takes one from the held stack: holding 3 and using one leaves 2 and gives one set of
        // four pieces.
        stack.shrink(1);
        // sidedSuccess reports SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
