// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 item slots (0-8 the hotbar), 4 armor slots (0 feet .. 3 head) and the offhand; slots 0-35, 36-39, 40 as one container. */
public class Inventory {
    public final List<ItemStack> items = slots(36);
    public final List<ItemStack> armor = slots(4);
    public final List<ItemStack> offhand = slots(1);
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    private static List<ItemStack> slots(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        // A list from Arrays.asList lets set store null, but the game's NonNullList rejects null
        // with an exception.
        return Arrays.asList(stacks);
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY;
    }

    public ItemStack getArmor(int slot) {
        return armor.get(slot);
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack getItem(int slot) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                return compartment.get(slot);
            }
            slot -= compartment.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) {
                compartment.set(slot, stack);
                return;
            }
            slot -= compartment.size();
        }
    }

    /** Every stack gets inventoryTick(level, player, its index in its compartment, index == selected). */
    public void tick() {
        for (List<ItemStack> compartment : compartments) {
            for (int i = 0; i < compartment.size(); i++) {
                ItemStack stack = compartment.get(i);
                if (!stack.isEmpty()) {
                    stack.inventoryTick(player.level(), player, i, selected == i);
                }
            }
        }
    }
}
