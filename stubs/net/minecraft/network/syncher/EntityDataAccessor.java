// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (the game is not available here): only what heaven_block uses.
package net.minecraft.network.syncher;

/** The key of one synched value of an entity. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
