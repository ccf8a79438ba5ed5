// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level.dimension;

/** The stand-in plays one dimension: Level gives every level the same type. */
public final class DimensionType {
    /**
     * Holds none of the game's height, light or other settings.
     */
    public DimensionType() {
    }
}
