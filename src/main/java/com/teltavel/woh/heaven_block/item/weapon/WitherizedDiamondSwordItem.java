/*
 * Defines a high-tier sword whose behaviour mostly hinges on the boolean stack component
 * "maximumOutput", read through ModHelper. On the server, left-clicking an entity runs a custom
 * attack. It works out separate damage for player and non-player targets from the stack's
 * attack-damage modifiers, Sharpness, the attacker's base attack damage and Strength, then strikes
 * the target and sweeps nearby entities with a generic-kill damage source. A persistent long
 * "wsaTick" written on each struck entity gates repeat hits. inventoryTick raises chosen
 * enchantments to fixed levels, and under maximumOutput it keeps the stack at zero damage and the
 * attack-strength timer full, while the durability overrides treat such a stack as unbreakable.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondSwordItem extends SwordItem {
    public WitherizedDiamondSwordItem() {
        // SimpleTier takes the tag of blocks this tool cannot harvest, 4096 uses, mining speed 1,
        // attack damage bonus 30, enchantability 32 and a repair ingredient of any of the three
        // listed items. The main-hand attribute modifiers add 30 attack damage, 3 attack speed and
        // 2.2 interaction range on top of the wielder's base values.
        super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL, 4096, 1, 30, 32, () -> Ingredient.of(Items.DIAMOND,Items.WITHER_SKELETON_SKULL,ModItems.WITHERIZED_DIAMOND_INGOT.get())),
                new Properties().fireResistant().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 30D,AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, 3D,AttributeModifier.Operation.ADD_VALUE),EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ENTITY_INTERACTION_RANGE, new AttributeModifier(BASE_ATTACK_SPEED_ID, 2.2,AttributeModifier.Operation.ADD_VALUE),EquipmentSlotGroup.MAINHAND)
                        .build()));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(@NotNull ItemStack stack, TooltipContext context, @NotNull List<Component> list, @NotNull TooltipFlag flagIn) {
        super.appendHoverText(stack, context, list,flagIn);
        // The extra grey italic tooltip line appears only while the stack carries maximumOutput.
        if(ModHelper.getBooleanComponent(stack,"maximumOutput")) {
            list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
        }
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // With maximumOutput set, no durability is ever consumed. Together with isDamageable and
        // getDamage below, this makes such a stack read as unbreakable.
        if(ModHelper.getBooleanComponent(stack,"maximumOutput"))return 0;
        return super.damageItem(stack,amount, entity,onBroken);
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        if(ModHelper.getBooleanComponent(stack,"maximumOutput"))return false;
        return super.isDamageable(stack);
    }

    @Override
    public int getDamage(@NotNull ItemStack stack) {
        if(ModHelper.getBooleanComponent(stack,"maximumOutput"))return 0;
        return super.getDamage(stack);
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity player) {
        // Only players wear the tool down here. The method returns true for any block and any
        // user.
        if(player instanceof Player convPlayer) {
            if (!ModHelper.getBooleanComponent(stack,"maximumOutput")) {
                // Blocks with destroy speed 0, such as instantly broken ones, cost no durability,
                // and creative players pay nothing.
                if (!(state.getDestroySpeed(world, pos) == 0.0D)) {
                    if (!convPlayer.isCreative()) {
                        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                    }
                }
            } else {
                // A maximumOutput stack is reset to full durability on every mined block instead
                // of being damaged.
                stack.setDamageValue(0);
            }
        }
        return true;
    }


    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        if(attacker instanceof Player) {
            // Calls the inherited onLeftClickEntity, not this class's override, so the custom
            // damage routine does not run from this path. The method reports true whatever the
            // attacker is.
            super.onLeftClickEntity(stack, (Player) attacker, target);
        }
        return true;
    }

    @Override
    public boolean canDisableShield(@NotNull ItemStack stack, @NotNull ItemStack shield, @NotNull LivingEntity entity, @NotNull LivingEntity attacker) {
        // maximumOutput always disables a blocking shield. Otherwise the decision is the
        // attacker's own canDisableShield.
        if(ModHelper.getBooleanComponent(stack,"maximumOutput"))return true;
        return attacker.canDisableShield();
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, @NotNull Player player, Entity entity) {
        Level world = player.level();
        // A positive wsaTick blocks the attack unless ModHelper.getTickInInvul reports at least 3
        // for the entity. This file writes wsaTick as 3 after each hit and never lowers it.
        boolean shouldAttack = entity.getPersistentData().getLong("wsaTick") <= 0L || ModHelper.getTickInInvul(entity) >= 3;
        // All damage is dealt on the server only. The client side just returns true.
        if(!world.isClientSide() && world instanceof ServerLevel serverLevel && shouldAttack) {
            // These four skeleton types take infinite damage from the main hit further down.
            boolean isSkeletonMain = entity instanceof net.minecraft.world.entity.monster.Skeleton || entity instanceof net.minecraft.world.entity.monster.Stray || entity instanceof net.minecraft.world.entity.monster.WitherSkeleton|| entity instanceof net.minecraft.world.entity.monster.Bogged;
            // One damage source of type GENERIC_KILL, attributed to the player, is shared by the
            // main hit, the sweep hits and the armour damage.
            DamageSource ultimate = new DamageSource(player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC_KILL),player);
            ItemAttributeModifiers attributes = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
            int Lvl = Math.abs(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.SHARPNESS), stack));
            float sweepRatio = ModHelper.getSweepingDamageRatio(player);
            // The 29 is a floor. It is replaced by the largest absolute ATTACK_DAMAGE modifier on
            // the stack, which is 30 with the constructor's defaults.
            double damagePlayer = 29;
            for (int i = 0; i < attributes.modifiers().size(); i++) {
                Holder<Attribute> attribute = attributes.modifiers().get(i).attribute();
                if (attribute == Attributes.ATTACK_DAMAGE && damagePlayer < Math.abs(attributes.modifiers().get(i).modifier().amount())) {
                    damagePlayer = Math.abs(attributes.modifiers().get(i).modifier().amount());
                }
            }
            // Worked example with default modifiers, Sharpness 7 and a base attack damage of 1.
            // The value goes 30, then 32, then 32 + 1 + (1.5 + 3.5) = 38. Non-player damage is 38
            // * 2.236 + 1 = 85.968 and player damage is 38 + 1 = 39.
            damagePlayer += 2;
            if (Lvl > 0) {
                damagePlayer = damagePlayer + 1.0 + (float) (1.5 + 0.5 * Lvl);
            }
            float attackDamage = (float)Math.abs(Objects.requireNonNull(player.getAttribute(Attributes.ATTACK_DAMAGE)).getBaseValue());
            double damageEntity = damagePlayer * 2.236 + attackDamage;
            damagePlayer += attackDamage;
            // With Strength amplifier 0, player damage gains 1 + 5 + 2.08 * 3.9 = 14.112.
            // Non-player damage gains 1 + 10 + 2.56 * (6.5 + 5.75) = 42.36.
            if (player.hasEffect(MobEffects.DAMAGE_BOOST)) {
                int Amp = Math.abs(Objects.requireNonNull(player.getEffect(MobEffects.DAMAGE_BOOST)).getAmplifier());
                damagePlayer = damagePlayer + 1.0 + (float) (5 + 2.08 * (1.3 * (3 + Amp / 3.0)));
                damageEntity = damageEntity + 1.0 + (float) (10 + 2.5600000000000005 * (1.3 * (5 + Amp) + (5 + (Amp + 1.5) / 2.0)));
            }
            // A multipart piece is swapped for its parent entity, so the damage, fire and wsaTick
            // below land on the whole entity.
            if (entity instanceof PartEntity<?> partEntity) {
                entity = partEntity.getParent();
            }
            if (entity instanceof LivingEntity victim) {
                // Absorption hearts are cleared first, so the hit goes straight to health.
                victim.setAbsorptionAmount(0.0F);
            }
            // Fire Aspect sets 80 ticks of burning per level, for example 160 for level 2. The max
            // keeps any longer burn already in progress.
            entity.setRemainingFireTicks(Math.max(entity.getRemainingFireTicks(), 80 * Math.abs(EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.FIRE_ASPECT), stack))));
            // maximumOutput adds large flat amounts and forces the sweep ratio to 1, so sweep
            // targets take the same damage as the main target.
            if(ModHelper.getBooleanComponent(stack,"maximumOutput")) {
                damagePlayer+=10240;
                damageEntity+=23456;
                sweepRatio=1.0f;
            }
            // Clearing the hurt cooldown lets the hurt call below land even if the target was
            // struck moments ago.
            entity.invulnerableTime = 0;
            if (entity.isAlive()) {
                // An attack charged below 0.9 only plays the weak sound and skips the sweep. The
                // main hit after this block still happens. maximumOutput ignores the charge.
                if (!(player.getAttackStrengthScale(0.1F) >= 0.9) && !ModHelper.getBooleanComponent(stack,"maximumOutput")) {
                    player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1.0F, 1.0F);
                } else {
                    if (Lvl > 0) {
                        player.magicCrit(entity);
                    } else {
                        player.crit(entity);
                    }
                    ModHelper.sweepAndSound(serverLevel, player);
                    // The sweep area is the main-hand item's sweep hit box around the target.
                    // Candidates must also lie within 7 blocks, a squared distance of 49, and must
                    // not be the player, the main target, dropped items or experience orbs.
                    for(Entity entities : player.level().getEntitiesOfClass(Entity.class, player.getMainHandItem().getSweepHitBox(player, entity))){
                        if(entities != player && player.distanceToSqr(entities)<=49 && entities != entity && !(entities instanceof ItemEntity) && !(entities instanceof ExperienceOrb)) {
                            boolean isSkeletonSweep = entities instanceof net.minecraft.world.entity.monster.Skeleton || entities instanceof net.minecraft.world.entity.monster.Stray || entities instanceof net.minecraft.world.entity.monster.WitherSkeleton|| entities instanceof net.minecraft.world.entity.monster.Bogged;
                            if (entities instanceof PartEntity<?> partEntity1) {
                                entities = partEntity1.getParent();
                            }
                            if (entities instanceof LivingEntity victim) {
                                victim.setAbsorptionAmount(0.0F);
                            }
                            // The cooldown reset, wsaTick stamp and crit particles apply only when
                            // getTickInInvul reports at least 3 or the entity is a skeleton type.
                            // The hurt call below runs for every candidate either way.
                            if (ModHelper.getTickInInvul(entities) >= 3 || isSkeletonSweep) {
                                entities.invulnerableTime = 0;
                                if (entities.isAlive()) {
                                    entities.getPersistentData().putLong("wsaTick", 3L);
                                    if (entities instanceof LivingEntity) {
                                        if (Lvl > 0) {
                                            player.magicCrit(entities);
                                        } else {
                                            player.crit(entities);
                                        }
                                    }
                                }
                            }
                            // Sweep damage is the main damage times the sweep ratio, never below
                            // 1. Player targets get the player figure and skeleton types get
                            // infinity.
                            float damagePlayerSweep = Math.max(1.0f, (float) damagePlayer * sweepRatio);
                            float finalDamageSweep = Math.max(1.0f, (float) damageEntity * sweepRatio);
                            if (isSkeletonSweep) {
                                finalDamageSweep = Float.POSITIVE_INFINITY;
                            } else if (entities instanceof Player) {
                                finalDamageSweep = damagePlayerSweep;
                            }
                            if (entities instanceof LivingEntity victim) {
                                // Armour is worn down through ModHelper with the same amount
                                // before the health damage is applied.
                                ModHelper.hurtArmor(victim, ultimate, finalDamageSweep);
                            }
                            entities.hurt(ultimate, finalDamageSweep);
                        }
                    }
                }//扫瘴元素
                // The main target gets the non-player figure by default, infinity if it is a
                // skeleton type, and the smaller player figure if it is a player.
                float finalDamage = (float)damageEntity;
                if (isSkeletonMain) {
                    finalDamage = Float.POSITIVE_INFINITY;
                } else if (entity instanceof net.minecraft.world.entity.player.Player) {
                    finalDamage = (float) damagePlayer;
                }
                if (entity instanceof LivingEntity victim) {
                    ModHelper.hurtArmor(victim, ultimate, finalDamage);
                }
                entity.hurt(ultimate,finalDamage);
                // Stamping wsaTick after the hit makes the next left-click on this entity depend
                // on the getTickInInvul check at the top.
                entity.getPersistentData().putLong("wsaTick", 3L);
                // Only hits on living targets by non-creative players cost durability, one point
                // per attack, with no extra cost for sweep victims.
                if (!player.isCreative() && entity instanceof LivingEntity) {
                    stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }
            } else {
                // A target that is already dead plays only the weak sound and takes no damage.
                player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_WEAK, player.getSoundSource(), 1.0F, 1.0F);
            }
        }
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Sharpness at 5 or 6 is lifted to 7. Levels 0 to 4 and 7 or more are left alone. Each
        // lift removes the enchantment and re-adds it at the new level, then calls the parent
        // tick.
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
            ModHelper.enchant(stack, Enchantments.SHARPNESS, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Sweeping Edge, Looting and Unbreaking use the same rule, but the lift starts at level 3.
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
            ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.LOOTING);
            ModHelper.enchant(stack, Enchantments.LOOTING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(stack, world, entity, slot, selected);
        }
        // Everything in this block runs every tick while the stack holds maximumOutput, wherever
        // it sits in the inventory.
        if(ModHelper.getBooleanComponent(stack,"maximumOutput")) {
            stack.setDamageValue(0);
            if(selected) {
                if (entity instanceof Player player) {
                    if (player instanceof LivingEntityAccessor accessor) {
                        // 8<<7 is 1024. Keeping the attack-strength timer at or above that while
                        // the sword is selected makes the charge test in onLeftClickEntity always
                        // pass.
                        int fullStrengthTicks = 8<<7;
                        if (accessor.attackStrengthTimerGetter() < fullStrengthTicks) {
                            accessor.attackStrengthTimerSetter(fullStrengthTicks);
                        }
                    }
                }
            }
            // Levels are read again after the lifts above, so a Sharpness of 5 can become 7 and
            // then 10 in one tick. Any level from 1 to 9 ends at 10, and 0 stays absent.
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
                ModHelper.enchant(stack, Enchantments.SHARPNESS, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.SWEEPING_EDGE);
                ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
                ModHelper.enchant(stack, Enchantments.UNBREAKING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) < 10 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING), stack) > 0) {
                ModHelper.removeEnchant(stack, Enchantments.LOOTING);
                ModHelper.enchant(stack, Enchantments.LOOTING, 10, world);
                super.inventoryTick(stack, world, entity, slot, selected);
            }
        }
        // The parent tick always runs once here. It can run up to eight more times in the same
        // tick, once after each lift above.
        super.inventoryTick(stack, world, entity, slot, selected);
    }
}
