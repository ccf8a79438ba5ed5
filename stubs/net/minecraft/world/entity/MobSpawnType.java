// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWN_EGG
}
