/*
 * A sword item that deals its own damage on the server instead of using the normal attack path. On
 * a left click it works out one figure for players and a larger one for other entities, from the
 * stack's attack-damage modifiers, Sharpness and Strength. It then clears the target's absorption,
 * sets it on fire and hits it with generic-kill damage, and on a fully charged swing it hits every
 * entity in the sweep box too. Skeleton-type mobs take infinite damage. A persistent "msaTick"
 * value on each target, together with ModHelper.getTickInInvul, controls when a target can be hit
 * again. While the sword is in an inventory, mid-range enchantment levels are raised to fixed
 * higher levels.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Bogged;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.entity.PartEntity;

/**
 * Sword whose attack logic lives in onLeftClickEntity. The constructor fixes the tier and the
 * default main-hand attribute modifiers that the damage formula later reads.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class MetalizedSkeletalSwordItem extends SwordItem {

    /**
     * The SimpleTier arguments give 2048 uses, mining speed 1, a 10 attack bonus and
     * enchantability 25, repairable with iron ingots, bone blocks or the mod's ingot. The item's
     * own modifiers add 10 attack damage, 0 attack speed and 1.6 interaction range in the main
     * hand.
     */
    public MetalizedSkeletalSwordItem() {
        super(
                new SimpleTier(ModTags.Block.INCORRECT_FOR_METALIZED_SKELETAL_TOOL, 2048, 1f, 10f, 25, () -> Ingredient.of(Items.IRON_INGOT, Items.BONE_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get())),
                new Item.Properties().rarity(Rarity.UNCOMMON).attributes(ItemAttributeModifiers.builder()
                        .add(
                                Attributes.ATTACK_DAMAGE,
                                new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 10.0, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND
                        )
                        .add(
                                Attributes.ATTACK_SPEED,
                                new AttributeModifier(BASE_ATTACK_SPEED_ID, 0.0, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND
                        )
                        .add(
                                Attributes.ENTITY_INTERACTION_RANGE,
                                new AttributeModifier(BASE_ATTACK_SPEED_ID, 1.6, AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND
                        )
                        .build())
        );

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity player) {
        // Durability is lost only when a player breaks a block that is not instant-break and is
        // not in creative. Mining by non-player entities never wears the sword.
        if (player instanceof Player convPlayer && state.getDestroySpeed(world, pos) != 0.0F && !convPlayer.isCreative())
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The override returns true whether or not the attacker is a player. Non-player wielders
        // run no extra logic here.
        if (attacker instanceof Player)
            super.onLeftClickEntity(stack, (Player) attacker, target);

        return true;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        Level world = player.level();

        // msaTick is only ever set to 5 here. A target already struck by this sword therefore
        // passes this gate only once ModHelper.getTickInInvul reports 5 or more, unless something
        // else lowers the stored value.
        boolean shouldAttack = entity.getPersistentData().getLong("msaTick") <= 0 || ModHelper.getTickInInvul(entity) >= 5;
        if (!world.isClientSide() && world instanceof ServerLevel serverLevel && shouldAttack) {
            boolean isSkeletonMain = entity instanceof Skeleton || entity instanceof Stray || entity instanceof WitherSkeleton || entity instanceof Bogged;
            // One generic-kill damage source with the player as attacker is shared by the main
            // hit, every sweep hit and the armor damage calls.
            DamageSource ultimate = new DamageSource(player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC_KILL), player);

            ItemAttributeModifiers attributes = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);

            int Lvl = Math.abs(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.SHARPNESS), stack));

            float sweepRatio = ModHelper.getSweepingDamageRatio(player);

            // The base is the largest absolute ATTACK_DAMAGE modifier on the stack, with a floor
            // of 9. With the default modifier of 10 this gives 10, and the line after raises it to
            // 12.
            double damagePlayer = 9.0D;
            for (int i = 0; i < attributes.modifiers().size(); i++) {
                Holder<Attribute> attribute = attributes.modifiers().get(i).attribute();
                if (attribute == Attributes.ATTACK_DAMAGE && damagePlayer < Math.abs(attributes.modifiers().get(i).modifier().amount())) {
                    damagePlayer = Math.abs(attributes.modifiers().get(i).modifier().amount());
                }
            }
            damagePlayer += 2.0D;

            // The Sharpness bonus is 1 + (1.5 + 0.5 × level). At level 7 that is 1 + 5 = 6, so 12
            // becomes 18.
            if (Lvl > 0) damagePlayer += 1.0D + (float) (1.5 + 0.5 * Lvl);

            float attackDamage = (float) Math.abs(player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());

            // Non-players take the player figure scaled by 1.618 plus the attacker's base attack
            // damage. For example, 18 × 1.618 + 1 = 30.124.
            double damageEntity = (damagePlayer * 1.618D) + attackDamage;

            // Strength is added after damageEntity is derived, so its bonus is not multiplied by
            // 1.618. At amplifier 0, players gain 1 + 3.9 + 1 = 5.9 and other entities gain 1 +
            // (7.15 + 5.75) = 13.9.
            if (player.hasEffect(MobEffects.DAMAGE_BOOST)) {
                int Amp = Math.abs(player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
                damagePlayer += 1.0D + (float) (1.3 * (3 + Amp / 3.0)) + 1.0D;
                damageEntity += 1.0D + (float) (1.4300000000000002 * (5 + Amp) + (5 + ((Amp + 1.5) / 2.0)));
            }

            // Hits on a multipart piece are redirected to its parent, so the damage, fire and
            // absorption reset land on the whole entity.
            if (entity instanceof PartEntity<?> partEntity) {
                entity = partEntity.getParent();
            }

            if (entity instanceof LivingEntity victim) {
                // Clearing absorption first means extra hearts cannot soak the hit.
                victim.setAbsorptionAmount(0.0F);
            }

            // Fire lasts 80 ticks per Fire Aspect level, 160 at level 2. The max keeps a longer
            // burn that is already running.
            entity.setRemainingFireTicks(Math.max(entity.getRemainingFireTicks(), 80 * Math.abs(stack.getEnchantments().getLevel(ModHelper.getEnchantmentHolder(player, Enchantments.FIRE_ASPECT)))));
            // Resetting invulnerability frames keeps the hurt call below from being ignored during
            // a recent hit's cooldown.
            entity.invulnerableTime = 0;

            if (entity.isAlive()) {

                // Only a swing at 90% charge or more gets crit particles and the sweep. A weaker
                // swing plays the weak sound but still deals the full main-target damage below.
                if (player.getAttackStrengthScale(0.1f) >= 0.9) {
                    if (Lvl > 0) {
                        player.magicCrit(entity);
                    } else {
                        player.crit(entity);
                    }

                    ModHelper.sweepAndSound(serverLevel, player);

                    // Candidates come from the sweep hitbox around the target. The player, the
                    // main target, dropped items and experience orbs are skipped.
                    for (Entity entities : player.level().getEntitiesOfClass(Entity.class, player.getMainHandItem().getSweepHitBox(player, entity))) {
                        if (entities != player && entities != entity && !(entities instanceof ItemEntity) && !(entities instanceof ExperienceOrb)) {
                            boolean isSkeletonSweep = entities instanceof Skeleton || entities instanceof WitherSkeleton || entities instanceof Stray || entities instanceof Bogged;

                            Entity finalEntity = entities;

                            if (finalEntity instanceof PartEntity partEntity)
                                finalEntity = partEntity.getParent();

                            if (finalEntity instanceof LivingEntity victim)
                                victim.setAbsorptionAmount(0.0F);

                            // Crit particles, knockback, the invulnerability reset and the msaTick
                            // mark apply only to living candidates past the invulnerability
                            // threshold or of skeleton type. The damage below runs for every
                            // candidate regardless.
                            if ((ModHelper.getTickInInvul(finalEntity) >= 5 || isSkeletonSweep) && finalEntity.isAlive()) {
                                finalEntity.invulnerableTime = 0;
                                finalEntity.getPersistentData().putLong("msaTick", 5);
                                if (finalEntity instanceof LivingEntity victim) {
                                    if (Lvl > 0) {
                                        player.magicCrit(finalEntity);
                                    } else {
                                        player.crit(finalEntity);
                                    }
                                    // The knockback of 0.4 points along the player's facing yaw,
                                    // converted from degrees to radians.
                                    victim.knockback(0.4F, Mth.sin(player.getYRot() * Mth.DEG_TO_RAD), -Mth.cos(player.getYRot() * Mth.DEG_TO_RAD));
                                }
                            }

                            // Sweep damage is the full figure times the sweep ratio, floored at 1.
                            // For example, 30.124 × 0.5 gives 15.062, and 1.5 × 0.5 is raised to
                            // 1.
                            float damagePlayerSweep = Math.max(1f, (float) damagePlayer * sweepRatio);
                            float finalDamageSweep = Math.max(1f, (float) damageEntity * sweepRatio);


                            // The skeleton check takes priority, so a skeleton-type mob always
                            // gets infinite damage. Players get the lower player-scaled figure.
                            if (isSkeletonSweep) {
                                finalDamageSweep = Float.POSITIVE_INFINITY;
                            } else if (finalEntity instanceof Player) {
                                finalDamageSweep = damagePlayerSweep;
                            }

                            if (finalEntity instanceof LivingEntity victim) {
                                // Armor is damaged with the same source and amount before the
                                // entity itself is hurt.
                                ModHelper.hurtArmor(victim, ultimate, finalDamageSweep);
                            }

                            finalEntity.hurt(ultimate, finalDamageSweep);
                        }
                    }
                } else {
                    player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1.0F, 1.0F);
                }

                float finalDamage = (float) damageEntity;

                // isSkeletonMain was tested on the entity as clicked, before any part-to-parent
                // redirect.
                if (isSkeletonMain) {
                    finalDamage = Float.POSITIVE_INFINITY;
                } else if (entity instanceof Player) {
                    finalDamage = (float) damagePlayer;
                }

                if (entity instanceof LivingEntity victim) {
                    ModHelper.hurtArmor(victim, ultimate, finalDamage);
                }

                entity.hurt(ultimate, finalDamage);

                // Each strike on a living target costs one durability, outside creative, whether
                // or not the swing was fully charged.
                if (!player.isCreative()) stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);

                // Marking the target makes later clicks pass the gate only once
                // ModHelper.getTickInInvul reaches 5.
                entity.getPersistentData().putLong("msaTick", 5L);
            } else {
                // A target that is already dead gets only the weak-hit sound: no damage, no
                // durability loss and no mark.
                player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1.0F, 1.0F);
            }
        }
        return true;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        //Raises mid-range enchantment levels to this sword's fixed upgraded levels

        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            // Only Sharpness 5 or 6 qualifies. Levels 4 and below, or 7 and above, pass through
            // unchanged, so the 7 set here is not rewritten on later ticks.
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Sweeping Edge 3 or 4 becomes 5. Other levels are left alone.
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Looting 3 or 4 becomes 5. Other levels are left alone.
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // Unbreaking 3 or 4 becomes 5. Other levels are left alone.
        if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 5, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }

        // The superclass tick always runs here, even when none of the enchantment checks matched.
        super.inventoryTick(stack, world, entity, slot, selected);
    }

}
