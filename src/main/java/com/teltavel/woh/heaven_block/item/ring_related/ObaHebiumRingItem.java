/*
 * Using the item flips a boolean component on the held stack and mirrors the new state in a
 * process-wide list of player keys. The stack flag and the list are kept in step only by use.
 * ringOn ignores the list and scans the inventory for any switched-on stack, while the list
 * records whose ring was last switched on. Player keys come from the hebium armor ability handler,
 * so the list uses the same identity that handler uses.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/** Using it switches the ring on or off ("ring_activated" in its stack's data) */
public class ObaHebiumRingItem extends Item {
    public ObaHebiumRingItem() {
        // At most one ring per stack, so each stack carries its own on/off state.
        super(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The new state is the inverse of the stored one; the armor test expects a fresh ring to
        // turn on at its first use.
        boolean activated = !ModHelper.getBooleanComponent(stack, "ring_activated");
        ModHelper.putBooleanComponent(stack, "ring_activated", activated);
        // The key is taken on every use, even when the player's list entry is about to be removed.
        String key = ObaHebun.playerKey(player);
        if (activated) {
            // This guard keeps a player in the list at most once, even after switching on a second
            // ring.
            if (!ObaHebun.getPlayersActivatedRing().contains(key)) {
                ObaHebun.getPlayersActivatedRing().add(key);
            }
        } else {
            // remove(Object) drops only the first match, which is enough because add never stores
            // a key twice; switching any one ring off removes the player, even if another ring
            // they carry is still on.
            ObaHebun.getPlayersActivatedRing().remove(key);
        }
        // Returns SUCCESS on the client and CONSUME on the server, with the toggled stack in both
        // cases.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    public static class ObaHebun {
        /**
         * Static, so it is shared by every player in the running game. Each single call locks the
         * list, but iterating it requires the caller to hold the list's own lock.
         */
        private static final List<String> playersActivatedRing = Collections.synchronizedList(new ArrayList<>());

        public static String playerKey(Player player) {
            return HebiumArmorItem.hebiumArmorAbilityHandler.playerKey(player);
        }

        /** The players who switched a ring on (and not off since) */
        public static List<String> getPlayersActivatedRing() {
            return playersActivatedRing;
        }

        /** Whether the player carries a ring that is switched on */
        public static boolean ringOn(Player player) {
            // Covers every inventory slot, including armor and offhand, and stops at the first
            // ring whose flag is on; an inventory with no such ring gives false.
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.getItem() instanceof ObaHebiumRingItem && ModHelper.getBooleanComponent(stack, "ring_activated")) {
                    return true;
                }
            }
            return false;
        }
    }
}
