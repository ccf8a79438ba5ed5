// Stand-in for Minecraft's net.minecraft.stats.StatType (the game is not available here): only what heaven_block uses.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
