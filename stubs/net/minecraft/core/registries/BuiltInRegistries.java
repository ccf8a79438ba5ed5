// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries (the game is not available here): only what heaven_block uses.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /** The registry of registries, keyed by each registry's key location. */
    public static final MappedRegistry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

    /**
     * This stub holds only these eight registries, and Main posts RegisterEvent in their
     * declaration order; the stub never freezes them, unlike the game's registries.
     */
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = registerSimple(Registries.SOUND_EVENT);
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = registerSimple(Registries.DATA_COMPONENT_TYPE);
    public static final MappedRegistry<Block> BLOCK = registerSimple(Registries.BLOCK);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = registerSimple(Registries.ENTITY_TYPE);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = registerSimple(Registries.MOB_EFFECT);
    public static final MappedRegistry<Attribute> ATTRIBUTE = registerSimple(Registries.ATTRIBUTE);
    public static final MappedRegistry<ArmorMaterial> ARMOR_MATERIAL = registerSimple(Registries.ARMOR_MATERIAL);
    public static final MappedRegistry<Item> ITEM = registerSimple(Registries.ITEM);

    private BuiltInRegistries() {
    }

    private static <T> MappedRegistry<T> registerSimple(ResourceKey<Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        REGISTRY.register(ResourceKey.create(REGISTRY.key(), key.location()), registry);
        return registry;
    }
}
