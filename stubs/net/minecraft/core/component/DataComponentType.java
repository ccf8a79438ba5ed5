// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType (the game is not available here): only what heaven_block uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/** The key of one kind of data an item stack can carry (the value type is T). */
public final class DataComponentType<T> {
    private DataComponentType() {
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
        // An unregistered type prints as data_component_type here, while the game prints
        // [unregistered].
        return key == null ? "data_component_type" : key.toString();
    }

    public static class Builder<T> {
        // saving and network sync are not part of the stand-in: the codecs are accepted and not used
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<?, T> codec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>();
        }
    }
}
