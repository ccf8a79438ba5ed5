// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (the game is not available here): only what heaven_block uses.
package net.minecraft.network.syncher;

/** Networking is not part of the stand-in: a serializer only marks the type of a synched value. */
public interface EntityDataSerializer<T> {
}
