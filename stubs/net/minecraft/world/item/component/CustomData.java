// Stand-in for Minecraft's net.minecraft.world.item.component.CustomData (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.StreamCodec;

/** Free-form data on a stack: an immutable wrapper around a tag (updates make a new value). */
public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    // saving and network sync are not part of the stand-in: the codecs do nothing
    public static final Codec<CustomData> CODEC = new Codec<>() {
    };
    public static final StreamCodec<Object, CustomData> STREAM_CODEC = new StreamCodec<>() {
    };

    private final CompoundTag tag;

    private CustomData(CompoundTag tag) {
        this.tag = tag;
    }

    public CustomData update(Consumer<CompoundTag> updater) {
        CompoundTag copy = tag.copy();
        updater.accept(copy);
        return new CustomData(copy);
    }

    public CompoundTag copyTag() {
        return tag.copy();
    }

    /**
     * There is no equals here, so equal tags still give unequal values, unlike in Minecraft.
     */
    @Override
    public String toString() {
        return tag.toString();
    }
}
