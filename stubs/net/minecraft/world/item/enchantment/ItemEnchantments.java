// Stand-in for Minecraft's net.minecraft.world.item.enchantment.ItemEnchantments (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.Holder;

/** The enchantments on a stack with their levels (immutable; changed through Mutable). */
public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return levels.keySet();
    }

    @Override
    public String toString() {
        return levels.toString();
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) {
            this.levels = new LinkedHashMap<>(enchantments.levels);
        }

        /** Raises the level to at least the given one. */
        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) {
                levels.merge(enchantment, level, Math::max);
            }
        }

        public void removeIf(Predicate<Holder<Enchantment>> filter) {
            levels.keySet().removeIf(filter);
        }

        public ItemEnchantments toImmutable() {
            return levels.isEmpty() ? EMPTY : new ItemEnchantments(Collections.unmodifiableMap(new LinkedHashMap<>(levels)));
        }
    }
}
