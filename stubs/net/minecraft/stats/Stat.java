// Stand-in for Minecraft's net.minecraft.stats.Stat (the game is not available here): only what heaven_block uses.
package net.minecraft.stats;

/** A statistic (its type and what it counts); statistics are accepted and not kept. */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }
}
