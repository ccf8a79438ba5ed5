// Stand-in for Mojang's com.mojang.serialization.Codec (DataFixerUpper is not available here): only what heaven_block uses.
package com.mojang.serialization;

/** Saving is not part of the stand-in: a codec is only a marker handed to a data component type. */
public interface Codec<A> {
}
