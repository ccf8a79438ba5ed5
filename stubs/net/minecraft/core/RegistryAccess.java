// Stand-in for Minecraft's net.minecraft.core.RegistryAccess (the game is not available here): only what heaven_block uses.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/** The server's registries: the built-in ones plus the data registries (enchantments, damage types), built on first use. */
public final class RegistryAccess {
    public static final RegistryAccess SERVER = new RegistryAccess();

    private final Map<ResourceKey<?>, Registry<?>> dataRegistries = new HashMap<>();

    private RegistryAccess() {
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.location());
        if (registry == null) {
            registry = dataRegistry(key);
        }
        return (Registry<T>) registry;
    }

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        return registryOrThrow(key);
    }

    private synchronized Registry<?> dataRegistry(ResourceKey<?> key) {
        Registry<?> registry = dataRegistries.get(key);
        if (registry != null) {
            return registry;
        }
        // Enchantments and damage types are built here from bootstrap code on first lookup, while
        // the game loads these registries from data packs with the world; no other data registry
        // can be found.
        if (key.equals(Registries.ENCHANTMENT)) {
            MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
            dataRegistries.put(key, enchantments);
            Enchantments.bootstrap(enchantments);
            return enchantments;
        }
        if (key.equals(Registries.DAMAGE_TYPE)) {
            MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
            dataRegistries.put(key, damageTypes);
            DamageTypes.bootstrap(damageTypes);
            return damageTypes;
        }
        throw new NoSuchElementException("Missing registry: " + key);
    }
}
