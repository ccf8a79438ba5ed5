// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    MISC
}
