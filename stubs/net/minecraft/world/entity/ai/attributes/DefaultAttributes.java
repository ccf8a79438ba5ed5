// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;

/** The attributes of each living entity type: the game's own, plus those mods give in EntityAttributeCreationEvent. */
public class DefaultAttributes {
    /**
     * Only these types are listed, while the game's table covers every living entity type.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
            EntityType.ARMOR_STAND, LivingEntity.createLivingAttributes().build(),
            EntityType.BOGGED, AbstractSkeleton.createAttributes().add(Attributes.MAX_HEALTH, 16.0).build(),
            EntityType.ENDER_DRAGON, EnderDragon.createAttributes().build(),
            EntityType.ENDERMAN, EnderMan.createAttributes().build(),
            EntityType.PLAYER, Player.createAttributes().build(),
            EntityType.SKELETON, AbstractSkeleton.createAttributes().build(),
            EntityType.STRAY, AbstractSkeleton.createAttributes().build(),
            EntityType.WITHER_SKELETON, AbstractSkeleton.createAttributes().build());

    /** Filled by NeoForge from EntityAttributeCreationEvent (the map the loader posts the event with). */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> MODDED = new HashMap<>();

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            supplier = MODDED.get(type);
        }
        if (supplier == null) {
            throw new IllegalStateException("No attributes for entity type " + type);
        }
        return supplier;
    }
}
