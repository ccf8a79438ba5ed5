// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A holder for an entry that a DeferredRegister puts in its registry later; it finds the entry on first use. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder.Reference<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    private Holder.Reference<R> bound() {
        if (holder == null) {
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
            // Throws while the entry is unregistered; nothing is cached then, so a later call
            // retries.
            holder = registry.getHolderOrThrow(key);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        return (T) bound().value();
    }

    @Override
    public T get() {
        return value();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key.equals(other);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return bound().is(tag);
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
