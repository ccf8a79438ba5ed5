// Stand-in for Minecraft's net.minecraft.network.codec.StreamCodec (the game is not available here): only what heaven_block uses.
package net.minecraft.network.codec;

/** Networking is not part of the stand-in: a stream codec is only a marker handed to a data component type. */
public interface StreamCodec<B, V> {
}
