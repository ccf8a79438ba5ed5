/*
 * Declares four monster entity types in a deferred register, pairing each registry id with the
 * class whose constructor builds its instances. abel uses SwordGuardianEntity, scar
 * ArmorGuardianEntity, thawne ToolBossEntity and diavolo BattleBossEntity. All share a 0.6 by 1.95
 * block hitbox, and HeavenBlockMod reads these holders both to attach the register and to give
 * each type its attributes.
 */
package com.teltavel.woh.heaven_block.init.entity;

import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "heaven_block");

    /**
     * sized takes width then height in blocks. MobCategory.MONSTER counts these mobs against the
     * hostile spawn category.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SwordGuardianEntity>> ABEL = ENTITY_TYPES.register("abel",
            () -> EntityType.Builder.of(SwordGuardianEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("abel"));

    public static final DeferredHolder<EntityType<?>, EntityType<ArmorGuardianEntity>> SCAR = ENTITY_TYPES.register("scar",
            () -> EntityType.Builder.of(ArmorGuardianEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("scar"));

    public static final DeferredHolder<EntityType<?>, EntityType<ToolBossEntity>> THAWNE = ENTITY_TYPES.register("thawne",
            () -> EntityType.Builder.of(ToolBossEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("thawne"));

    /**
     * The same hitbox as the other three, even though the class differs, so all four collide like
     * a player-sized mob.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BattleBossEntity>> DIAVOLO = ENTITY_TYPES.register("diavolo",
            () -> EntityType.Builder.of(BattleBossEntity::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("diavolo"));

    /**
     * The holders stay unbound until this register is attached to the mod bus.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
