/*
 * On the server, use picks a reward through drawReward and hands it to ModHelper.addDrop, and
 * every use shrinks the held stack by one. Subclasses change only sets(): each tier returns its
 * own array of sets, while this base class concatenates all four tiers. The draw takes two steps,
 * a set first and then an item within it, both uniform. An item's chance therefore depends on how
 * many sets there are and how long its own set is, not on any per-item weight.
 */
package com.teltavel.woh.heaven_block.item.custom.gacha_item;

import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Used up to draw one reward, dropped at the player's feet; the tiered ones draw from their own sets.
 */
public class GachaItem extends Item {
    public GachaItem() {
        this(new Item.Properties());
    }

    /**
     * Lets tier subclasses pass their own rarity while keeping the base draw logic.
     */
    protected GachaItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The reward is drawn on the server only, so the random pick happens once.
        if (!level.isClientSide()) {
            ModHelper.addDrop(player, this.drawReward());
        }
        stack.shrink(1);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /** One of its sets at random, then one reward of that set */
    private ItemStack drawReward() {
        ItemStack[][] sets = this.sets();
        // Two uniform picks with ModHelper.randy. In the uncommon tier of five sets, each set
        // comes up 1 time in 5 whatever its length, so an item in a 2-item set is drawn 1 in 10
        // and one in a 10-item set 1 in 50. An empty tier or set makes nextInt throw.
        ItemStack[] set = sets[ModHelper.randy.nextInt(sets.length)];
        // copy() hands out a separate stack, so the array entry itself, such as one from
        // rareSetStack, is never given to the player.
        return set[ModHelper.randy.nextInt(set.length)].copy();
    }

    /** The sets it draws from: this one draws from every tier's sets */
    protected ItemStack[][] sets() {
        // Flattens the tiers into 1 + 5 + 5 + 2 = 13 sets, each equally likely, so the single
        // common set is drawn only 1 time in 13.
        return Stream.of(commonSets(), uncommonSets(), rareSets(), superRareSets()).flatMap(Arrays::stream).toArray(ItemStack[][]::new);
    }

    protected static ItemStack[][] commonSets() {
        return new ItemStack[][]{stacks(ModHelper.commonSet)};
    }

    protected static ItemStack[][] uncommonSets() {
        return new ItemStack[][]{stacks(ModHelper.uncommonSetOne), stacks(ModHelper.uncommonSetOneAlt), stacks(ModHelper.uncommonSetOneAltOfAlt),
                stacks(ModHelper.uncommonSetTwo), stacks(ModHelper.uncommonSetThree)};
    }

    protected static ItemStack[][] rareSets() {
        // Four sets are built from Item arrays, but rareSetStack is used as given, so its stacks
        // keep whatever count or components ModHelper gave them.
        return new ItemStack[][]{stacks(ModHelper.rareSetOne), stacks(ModHelper.rareSetOneAlt), stacks(ModHelper.rareSetOneAltOfAlt),
                ModHelper.rareSetStack, stacks(ModHelper.rareSetTwo)};
    }

    protected static ItemStack[][] superRareSets() {
        return new ItemStack[][]{stacks(ModHelper.extremeRareSetOne), stacks(ModHelper.extremeRareSetTwo)};
    }

    /**
     * Builds count-1 stacks anew on each call, so every draw rebuilds its arrays.
     */
    private static ItemStack[] stacks(Item[] items) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            stacks[i] = new ItemStack(items[i]);
        }
        return stacks;
    }
}
