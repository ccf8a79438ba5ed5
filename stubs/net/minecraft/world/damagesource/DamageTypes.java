// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes (the game is not available here): only what heaven_block uses.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public interface DamageTypes {
    ResourceKey<DamageType> ARROW = create("arrow");
    ResourceKey<DamageType> EXPLOSION = create("explosion");
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> GENERIC_KILL = create("generic_kill");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    ResourceKey<DamageType> ON_FIRE = create("on_fire");
    ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    ResourceKey<DamageType> PLAYER_EXPLOSION = create("player_explosion");
    ResourceKey<DamageType> WITHER = create("wither");

    private static ResourceKey<DamageType> create(String id) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
    }

    /** Fills the damage type registry (data in the game) and binds the damage type tags the game's data gives them. */
    static void bootstrap(Registry<DamageType> registry) {
        Registry.register(registry, ARROW, new DamageType("arrow"));
        Registry.register(registry, EXPLOSION, new DamageType("explosion"));
        Registry.register(registry, GENERIC, new DamageType("generic"));
        Registry.register(registry, GENERIC_KILL, new DamageType("genericKill"));
        Registry.register(registry, MOB_ATTACK, new DamageType("mob"));
        Registry.register(registry, ON_FIRE, new DamageType("onFire"));
        Registry.register(registry, PLAYER_ATTACK, new DamageType("player"));
        Registry.register(registry, PLAYER_EXPLOSION, new DamageType("explosion.player"));
        Registry.register(registry, WITHER, new DamageType("wither"));
        // The tags are set straight on the holders here, and only these ones, while in the game
        // they come from the tag files of the loaded data.
        registry.getHolderOrThrow(GENERIC).bindTags(List.of(DamageTypeTags.BYPASSES_ARMOR));
        registry.getHolderOrThrow(GENERIC_KILL).bindTags(List.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.BYPASSES_INVULNERABILITY,
                DamageTypeTags.BYPASSES_RESISTANCE));
        registry.getHolderOrThrow(ON_FIRE).bindTags(List.of(DamageTypeTags.BYPASSES_ARMOR, DamageTypeTags.IS_FIRE));
        registry.getHolderOrThrow(ARROW).bindTags(List.of(DamageTypeTags.IS_PROJECTILE));
        registry.getHolderOrThrow(EXPLOSION).bindTags(List.of(DamageTypeTags.IS_EXPLOSION));
        registry.getHolderOrThrow(PLAYER_EXPLOSION).bindTags(List.of(DamageTypeTags.IS_EXPLOSION));
        registry.getHolderOrThrow(WITHER).bindTags(List.of(DamageTypeTags.BYPASSES_ARMOR));
    }
}
