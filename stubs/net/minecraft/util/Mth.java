// Stand-in for Minecraft's net.minecraft.util.Mth (the game is not available here): only what heaven_block uses.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    private Mth() {
    }

    public static float sin(float angle) {
        // Exact here; the game reads a sine table.
        return (float) Math.sin(angle);
    }

    public static float cos(float angle) {
        return (float) Math.cos(angle);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
