// Stand-in for Minecraft's net.minecraft.core.Registry (the game is not available here): only what heaven_block uses.
package net.minecraft.core;

import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    @Nullable
    T get(@Nullable ResourceLocation location);

    @Nullable
    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

    Holder.Reference<T> getOrThrow(ResourceKey<T> key);

    Holder<T> wrapAsHolder(T value);

    ResourceKey<? extends Registry<T>> key();

    Stream<T> stream();

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value) {
        return register(registry, ResourceKey.create(registry.key(), location), value);
    }

    /**
     * Casts to MappedRegistry and passes no registration info; Minecraft casts to WritableRegistry
     * and registers as built-in.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((MappedRegistry<V>) registry).register(key, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        return ((MappedRegistry<T>) registry).register(key, value);
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation location, T value) {
        return registerForHolder(registry, ResourceKey.create(registry.key(), location), value);
    }
}
