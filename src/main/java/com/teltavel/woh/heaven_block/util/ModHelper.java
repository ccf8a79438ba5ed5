/*
 * Static helpers for a NeoForge mod: rarity-grouped item pools, dropping stacks at an entity,
 * client model properties for two bows and a ring, boolean flags in a custom data component,
 * enchantment lookups, invulnerability-tick conversions, and a damage and kill pipeline of its
 * own. hurtLivingEntity and tryKill write LivingEntity state directly through the
 * LivingEntityAccessor mixin instead of relying only on the normal hurt path. They hand off to
 * removeHealth (armor, resistance, enchantment and absorption reductions) and then
 * simulateKillEntity (kill score, loot, death sound and pose). The bow and ring predicates read
 * flags written by putBooleanComponent. The static arrays call get() on ModItems and ModBlocks
 * entries while the class initialises, so the first use of this class triggers those calls.
 */
package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.init.ModBlocks;
import com.teltavel.woh.heaven_block.init.ModDataComponentTypes;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;

import java.util.Objects;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.entity.PartEntity;

import org.jetbrains.annotations.NotNull;

public class ModHelper {

  /**
   * A single shared generator, created when the class loads.
   */
  public static Random randy = new Random();

  /**
   * Item pools grouped by rarity. Each array is built once during class initialisation from the
   * current ModItems and ModBlocks entries.
   */
  public static final Item[] commonSet =
          {ModItems.COMBAT_CANE.get(), Items.IRON_BLOCK, Items.BONE_BLOCK, Items.DIAMOND_BLOCK, ModItems.METALIZED_SKELETAL_INGOT.get()};
  public static final Item[] uncommonSetOne =
          {ModItems.METALIZED_SKELETAL_HELMET.get(), ModItems.METALIZED_SKELETAL_CHESTPLATE.get(), ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
                  ModItems.METALIZED_SKELETAL_BOOTS.get(), ModItems.METALIZED_SKELETAL_SWORD.get(), ModItems.METALIZED_SKELETAL_BOW.get(),
                  ModItems.METALIZED_SKELETAL_AXE.get(), ModItems.METALIZED_SKELETAL_PICKAXE.get(), ModItems.METALIZED_SKELETAL_SHOVEL.get(),
                  ModItems.METALIZED_SKELETAL_HOE.get(), Items.WITHER_SKELETON_SKULL};
  /**
   * Same as uncommonSetOne except that the last entry is the skeletal paxel instead of the wither
   * skeleton skull.
   */
  public static final Item[] uncommonSetOneAlt =
          {ModItems.METALIZED_SKELETAL_HELMET.get(), ModItems.METALIZED_SKELETAL_CHESTPLATE.get(), ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
                  ModItems.METALIZED_SKELETAL_BOOTS.get(), ModItems.METALIZED_SKELETAL_SWORD.get(), ModItems.METALIZED_SKELETAL_BOW.get(),
                  ModItems.METALIZED_SKELETAL_AXE.get(), ModItems.METALIZED_SKELETAL_PICKAXE.get(), ModItems.METALIZED_SKELETAL_SHOVEL.get(),
                  ModItems.METALIZED_SKELETAL_HOE.get(), ModItems.METALIZED_SKELETAL_PAXEL.get()};
  /**
   * A trimmed variant with only the four armor pieces, sword, bow and paxel: seven entries.
   */
  public static final Item[] uncommonSetOneAltOfAlt =
          {ModItems.METALIZED_SKELETAL_HELMET.get(), ModItems.METALIZED_SKELETAL_CHESTPLATE.get(), ModItems.METALIZED_SKELETAL_LEGGINGS.get(),
                  ModItems.METALIZED_SKELETAL_BOOTS.get(), ModItems.METALIZED_SKELETAL_SWORD.get(), ModItems.METALIZED_SKELETAL_BOW.get(),
                  ModItems.METALIZED_SKELETAL_PAXEL.get()};
  public static final Item[] uncommonSetTwo =
          {ModBlocks.COMPRESSED_IRON.get().asItem(), ModBlocks.COMPRESSED_EMERALD.get().asItem(), ModBlocks.COMPRESSED_DIAMOND.get().asItem(),
                  ModBlocks.COMPRESSED_NETHERITE.get().asItem()};
  public static final Item[] uncommonSetThree =
          {ModItems.WITHERIZED_DIAMOND_INGOT.get(), ModItems.FULL_NETHERITE_SET.get(), ModBlocks.SHRINE_GUARDIAN.get().asItem(),
                  ModBlocks.SHRINE_BOSS.get().asItem(), ModItems.STONEMASK.get(), ModItems.SUPER_AJA.get(), Items.NETHERITE_BLOCK};

  public static final Item[] rareSetOne =
          {ModItems.WITHERIZED_DIAMOND_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(), ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
                  ModItems.WITHERIZED_DIAMOND_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_SWORD.get(), ModItems.WITHERIZED_DIAMOND_BOW.get(),
                  ModItems.WITHERIZED_DIAMOND_AXE.get(), ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
                  ModItems.WITHERIZED_DIAMOND_HOE.get(), ModItems.STONEMASK_AJA.get()};
  /**
   * rareSetOne without the trailing STONEMASK_AJA entry, so it has ten entries.
   */
  public static final Item[] rareSetOneAlt =
          {ModItems.WITHERIZED_DIAMOND_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(), ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
                  ModItems.WITHERIZED_DIAMOND_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_SWORD.get(), ModItems.WITHERIZED_DIAMOND_BOW.get(),
                  ModItems.WITHERIZED_DIAMOND_AXE.get(), ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
                  ModItems.WITHERIZED_DIAMOND_HOE.get()};
  /**
   * Armor pieces, sword, bow and paxel only, mirroring uncommonSetOneAltOfAlt for the witherized
   * tier.
   */
  public static final Item[] rareSetOneAltOfAlt =
          {ModItems.WITHERIZED_DIAMOND_HELMET.get(), ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get(), ModItems.WITHERIZED_DIAMOND_LEGGINGS.get(),
                  ModItems.WITHERIZED_DIAMOND_BOOTS.get(), ModItems.WITHERIZED_DIAMOND_SWORD.get(), ModItems.WITHERIZED_DIAMOND_BOW.get(),
                  ModItems.WITHERIZED_DIAMOND_PAXEL.get()};
  /**
   * Each element is one ItemStack created at class load and shared by every reader. A caller that
   * changes an element, or hands one out without copying it, changes it for all later readers.
   */
  public static final ItemStack[] rareSetStack =
          {new ItemStack(ModItems.ARMOR_GIFT.get()), new ItemStack(ModItems.WITHERIZED_DIAMOND_SWORD.get()), new ItemStack(ModItems.WITHERIZED_DIAMOND_BOW.get()),
                  new ItemStack(ModItems.WITHERIZED_DIAMOND_PAXEL.get())};
  public static final Item[] rareSetTwo =
          {ModBlocks.HARDENED_OBSIDIAN.get().asItem()};

  public static final Item[] extremeRareSetOne =
          {ModBlocks.HEBIUM_BLOCK.get().asItem(), ModItems.HEBIUM_HELMET.get(), ModItems.HEBIUM_CHESTPLATE.get(), ModItems.HEBIUM_LEGGINGS.get(),
                  ModItems.HEBIUM_BOOTS.get(), ModItems.HEBIUM_SWORD.get(), ModItems.HEBIUM_AXE.get(), ModItems.HEBIUM_PICKAXE.get(), ModItems.HEBIUM_SHOVEL.get(),
                  ModItems.HEBIUM_HOE.get(), ModItems.HEBIUM_PAXEL.get()};
  public static final Item[] extremeRareSetTwo =
          {ModBlocks.ARTIFICIAL_BEDROCK.get().asItem(), ModBlocks.ARTIFICIAL_BEDROCK_HIGH_QUALITY.get().asItem(), ModItems.ARTIFICIAL_BEDROCK_INGOT.get(),
                  ModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(), ModItems.SUPREME_STICK.get(),
                  ModBlocks.RAW_HEBIUM_BLOCK.get().asItem()};

  /**
   * Spawns the stack as an item entity at the entity's current position. A pickup delay of 0 lets
   * it be collected on the very next contact.
   */
  public static void addDrop(Entity entity, ItemStack drop) {
    ItemEntity dropEnt = new ItemEntity(entity.level(), entity.position().x(), entity.position().y, entity.position().z, drop);
    dropEnt.setPickUpDelay(0);
    entity.level().addFreshEntity(dropEnt);
    dropEnt.onAddedToLevel();
  }

  /**
   * ItemProperties belongs to the client renderer package, so this registration is only meaningful
   * on the client side.
   */
  public static void addCustomItemProperties() {
    makeSkeletalBow(ModItems.METALIZED_SKELETAL_BOW.get());
    makeWitherizedBow(ModItems.WITHERIZED_DIAMOND_BOW.get());
    makeHebiumRing(ModItems.OBA_HEBIUM_RING.get());
  }

  /**
   * The ring model override switches on "ring_on": 1.0 while the stack's "ring_activated" flag is
   * true, and 0.0 otherwise, including when the component is missing.
   */
  private static void makeHebiumRing(Item item) {
    ItemProperties.register(item, ResourceLocation.withDefaultNamespace("ring_on"), (stack, world, living, seed) -> {
      if (ModHelper.getBooleanComponent(stack, "ring_activated")) {
        return 1.0F;
      }
      return 0.0F;
    });
  }

  /**
   * The draw amount simplifies to (ticks held + 5) / 20. With remaining = duration - t, the
   * formula is duration + 3 - (duration - t - 2) = t + 5. It reads 0.25 on the first tick and
   * reaches 1.0 after 15 ticks.
   */
  private static void makeSkeletalBow(Item item) {
    ItemProperties.register(item, ResourceLocation.withDefaultNamespace("pull"), (stack, world, living, seed) -> {
      if (living == null) {
        return 0.0F;
      } else {
        return living.getUseItem() != stack ? 0.0F : (float) (stack.getUseDuration(living) + 3 - (living.getUseItemRemainingTicks() - 2)) / 20.0F;
      }
    });
    // "pulling" is 1 only while this exact stack instance, compared by reference, is being used.
    ItemProperties.register(item, ResourceLocation.withDefaultNamespace("pulling"),
            (stack, world, living, seed) -> living != null && living.isUsingItem() && living.getUseItem() == stack ? 1.0F : 0.0F);
  }

  /**
   * Same pull and pulling pair as the skeletal bow, but with a stronger offset, and a stored flag
   * can pin the pull at full draw.
   */
  private static void makeWitherizedBow(Item item) {
    ItemProperties.register(item, ResourceLocation.withDefaultNamespace("pull"), (stack, world, living, seed) -> {
      // When "maximumOutput" is set, the model shows full draw even when no entity is holding or
      // using the stack.
      if (ModHelper.getBooleanComponent(stack, "maximumOutput")) {
        return 1.0F;
      }
      if (living == null) {
        return 0.0F;
      } else {
        // This simplifies to (t + 12) / 20. It starts at 0.6 and reaches 1.0 after 8 ticks of use.
        return living.getUseItem() != stack ? 0.0F : (float) (stack.getUseDuration(living) + 6 - (living.getUseItemRemainingTicks() - 6)) / 20.0F;
      }
    });
    ItemProperties.register(item, ResourceLocation.withDefaultNamespace("pulling"),
            (stack, world, living, seed) -> living != null && living.isUsingItem() && living.getUseItem() == stack ? 1.0F : 0.0F);
  }

  /**
   * Resolves the key against the entity's level registries. The OrThrow lookups throw instead of
   * returning empty when the registry or the key is absent.
   */
  public static Holder<Enchantment> getEnchantmentHolder(Entity entity, ResourceKey<Enchantment> ench) {
    return entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ench);
  }

  public static Holder<Enchantment> getEnchantmentHolder(Level level, ResourceKey<Enchantment> ench) {
    return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ench);
  }

  /**
   * 0 is feet, 1 is legs, 2 is chest and 3 is head
   */
  public static ItemStack getArmorStack(Player player, int slot) {
    return player.getInventory().getArmor(slot);
  }

  /**
   * CustomData.update returns a new value, so the result has to be stored back with set. If the
   * set were dropped, the flag would be lost. A stack without the component starts from
   * CustomData.EMPTY.
   */
  public static void putBooleanComponent(ItemStack stack, String tagName, boolean bool) {
    CustomData data = stack.getOrDefault(ModDataComponentTypes.ITEM_NBT, CustomData.EMPTY);
    CustomData newData = data.update(tag -> tag.putBoolean(tagName, bool));
    stack.set(ModDataComponentTypes.ITEM_NBT, newData);
  }

  public static boolean getBooleanComponent(ItemStack stack, String tagName) {
    // Returns false when the component or the key is absent. copyTag makes a fresh tag on every
    // call, so reads never touch the stored data.
    return stack.getOrDefault(ModDataComponentTypes.ITEM_NBT, CustomData.EMPTY).copyTag().getBoolean(tagName);
  }

  public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Level world) {
    // Resolves the enchantment through the given level's registry before applying it. The Entity
    // overload below does the same through the entity's level.
    stack.enchant(ModHelper.getEnchantmentHolder(world, ench), level);
  }

  public static void enchant(ItemStack stack, ResourceKey<Enchantment> ench, int level, Entity entity) {
    stack.enchant(ModHelper.getEnchantmentHolder(entity, ench), level);
  }

  public static void removeEnchant(ItemStack stack, ResourceKey<Enchantment> ench) {
    // Removes every entry whose holder matches the key. If the stack does not carry that
    // enchantment, nothing changes.
    EnchantmentHelper.updateEnchantments(stack, mutableEnch -> mutableEnch.removeIf(enchHolder -> enchHolder.is(ench)));
  }

  /**
   * The ratio is the base attribute value plus L/(L+1) for Sweeping Edge level L, capped at 1.0.
   * Attribute modifiers are ignored because only the base value is read. For example, base 0 with
   * level 3 gives 0.75, and base 0.5 with level 1 gives 1.0. Level 0 adds nothing.
   */
  public static float getSweepingDamageRatio(LivingEntity entity) {
    int sweepLevel = Math.abs(
            entity.getMainHandItem().getEnchantments().getLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE)));
    float ratio = (float) Math.abs(entity.getAttributes().getBaseValue(Attributes.SWEEPING_DAMAGE_RATIO)) + (((float) sweepLevel) / (sweepLevel + 1));
    if (ratio > 1.0F) {
      ratio = 1.0F;
    }
    return ratio;
  }

  /**
   * Counts down to 0 at invulnerableTime 10, so a fresh value of 20 reads as 10. Values below 10
   * come back negative. setRemainInvulTick is its exact inverse.
   */
  public static int getRemainInvulTick(@NotNull Entity entity) {
    return entity.invulnerableTime - 10;
  }

  public static void setRemainInvulTick(@NotNull Entity entity, int ticks) {
    entity.invulnerableTime = ticks + 10;
  }

  /**
   * Counts ticks elapsed from 20: invulnerableTime 15 reads as 5. setTickInInvul is its exact
   * inverse, so a set followed by a get returns the same number.
   */
  public static int getTickInInvul(@NotNull Entity entity) {
    return 20 - entity.invulnerableTime;
  }

  public static void setTickInInvul(@NotNull Entity entity, int ticks) {
    entity.invulnerableTime = 20 - ticks;
  }

  /**
   * The flags and timer are cleared on the entity as passed in, before any redirect to a parent.
   * For a dragon or multipart piece, they are cleared on the part, not on the parent mob. Without
   * a causing entity on the source, the method stops after this step.
   */
  public static void hurtLivingEntity(Entity entity, DamageSource damageSource, float amount) {
    entity.setInvisible(false);
    entity.setInvulnerable(false);
    entity.invulnerableTime = 0;
    Entity sourceEntity = damageSource.getEntity();
    if (sourceEntity != null) {
      // Redirects hits on multipart pieces to the owning mob, so health, knockback and credit land
      // on the entity that has them.
      if (entity instanceof EnderDragonPart enderDragonPart) {
        entity = enderDragonPart.parentMob;
      } else if (entity instanceof PartEntity<?> partEntity) {
        entity = partEntity.getParent();
      }
      if (entity instanceof LivingEntity victim) {
        // Only living entities that carry the accessor mixin are processed. For any other entity,
        // only the earlier flag clearing happens.
        if (victim instanceof LivingEntityAccessor accessor) {
          if (victim.isSleeping()) {
            victim.stopSleeping();
          }

          if (victim.isAlive()) {
            // The knockback direction comes from the attacker's yaw converted from degrees to
            // radians, not from the positions of the two entities.
            victim.knockback(0.4F, Mth.sin(sourceEntity.getYRot() * ((float) Math.PI / 180F)), -Mth.cos(sourceEntity.getYRot() * ((float) Math.PI / 180F)));
          }
          victim.setNoActionTime(0);
          victim.walkAnimation.setSpeed(1.5F);
          accessor.lastHurtDamageValueSetter(amount);
          victim.getCombatTracker().recordDamage(damageSource, amount);
          victim.gameEvent(GameEvent.ENTITY_DAMAGE);
          // Setting hurtDuration and hurtTime to 10 starts the red hurt flash as a normal hit
          // would.
          victim.hurtDuration = 10;
          victim.hurtTime = victim.hurtDuration;
          if (sourceEntity instanceof Player player) {
            victim.setLastHurtByMob(player);
          }
          if (sourceEntity instanceof Player player) {
            // Recording a player hit for 100 ticks is what lets a player kill be credited after
            // this custom hit.
            accessor.lastHurtByPlayerTimeSetter(100);
            victim.setLastHurtByPlayer(player);
          }

          victim.level().broadcastDamageEvent(victim, damageSource);
          victim.hurtMarked = true;
          accessor.lastDamageSourceSetter(damageSource);
          accessor.lastHurtTimeStampSetter(victim.level().getGameTime());
          // Health is removed only after all the hurt bookkeeping above, so combat tracker and
          // last-damage state already describe this hit when death is checked.
          removeHealth(victim, damageSource, amount);
          // On a lethal hit, the attacker's killedEntity hook runs only on a server level, and
          // then the death sequence is forced through simulateKillEntity.
          if (victim.isDeadOrDying()) {
            if (!sourceEntity.level().isClientSide && sourceEntity.level() instanceof ServerLevel serverLevel) {
              sourceEntity.killedEntity(serverLevel, victim);
            }
            simulateKillEntity(victim, damageSource);
          }
        }
      }
    }
  }

  /**
   * Kills the entity outright when the damage comes from a player.
   *
   * @param damageSource The damage source; nothing happens unless its entity is a player
   */
  public static void tryKill(Entity entity, DamageSource damageSource) {
    Entity sourceEntity = damageSource.getEntity();
    if (sourceEntity instanceof Player player) {
      if (entity instanceof PartEntity<?> partEntity) {
        entity = partEntity.getParent();
      }
      entity.setInvisible(false);
      entity.setInvulnerable(false);
      entity.invulnerableTime = 0;
      // Fire ticks are set to 1 here and reset to 0 at the end of the method for both living and
      // non-living targets.
      entity.setRemainingFireTicks(1);
      if (entity instanceof LivingEntity victim) {
        if (victim instanceof LivingEntityAccessor accessor) {
          if (victim.isSleeping()) {
            victim.stopSleeping();
          }

          if (victim.isAlive() && !(victim instanceof ArmorStand)) {
            victim.knockback(0.4F, Mth.sin(sourceEntity.getYRot() * ((float) Math.PI / 180F)), -Mth.cos(sourceEntity.getYRot() * ((float) Math.PI / 180F)));
          }
          // Runs the normal hurt path with infinite damage first, but only if the victim is not
          // yet marked dead. Everything after it forces the dead state even if that call was
          // cancelled or reduced.
          if (!accessor.deathStateGetter() && victim.isAlive()) {
            victim.hurt(damageSource, Float.POSITIVE_INFINITY);
          }

          // 32767 is the largest short value.
          victim.setNoActionTime(32767);
          victim.walkAnimation.setSpeed(1.5F);
          accessor.lastHurtDamageValueSetter(Float.POSITIVE_INFINITY);
          victim.getCombatTracker().recordDamage(damageSource, Float.POSITIVE_INFINITY);
          victim.setLastHurtByMob(player);

          accessor.lastHurtByPlayerTimeSetter(100);
          victim.setLastHurtByPlayer(player);

          if (victim instanceof ServerPlayer) {
            CriteriaTriggers.ENTITY_HURT_PLAYER.trigger((ServerPlayer) victim, damageSource,
                    Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, false);
          }
          if (sourceEntity instanceof ServerPlayer) {
            CriteriaTriggers.PLAYER_HURT_ENTITY.trigger((ServerPlayer) sourceEntity, victim, damageSource, Float.POSITIVE_INFINITY,
                    Float.POSITIVE_INFINITY, false);
          }

          victim.level().broadcastDamageEvent(victim, damageSource);

          accessor.lastDamageSourceSetter(damageSource);
          accessor.lastHurtTimeStampSetter(victim.level().getGameTime());

          // These set the base values of the victim's own attributes to 0, and they persist on
          // that entity. requireNonNull throws if the entity lacks any of the three attributes.
          Objects.requireNonNull(victim.getAttribute(Attributes.ARMOR)).setBaseValue(0);
          Objects.requireNonNull(victim.getAttribute(Attributes.ARMOR_TOUGHNESS)).setBaseValue(0);
          Objects.requireNonNull(victim.getAttribute(Attributes.KNOCKBACK_RESISTANCE)).setBaseValue(0);

          victim.setAbsorptionAmount(0.0F); //no remaining absorption will block the damage
          victim.setHealth(0.0F);

          // Infinite damage is clamped inside hurtArmor, so each damageable armor piece takes a
          // very large hit in one call.
          hurtArmor(victim, damageSource, Float.POSITIVE_INFINITY);

          simulateKillEntity(victim, damageSource);
        }
      } else {
        // Non-living targets skip the health path entirely. They are removed through several
        // removal calls, all with the KILLED reason.
        entity.gameEvent(GameEvent.ENTITY_DIE);
        entity.tickCount = 0;
        entity.onClientRemoval();
        entity.remove(Entity.RemovalReason.KILLED);
        entity.setRemoved(Entity.RemovalReason.KILLED);
        entity.discard();
      }
      entity.setRemainingFireTicks(0);
    }
  }

  private static void simulateKillEntity(LivingEntity victim, DamageSource damageSource) {
    // deathTime 19 and dragonDeathTime 199 put the entity one tick short of the end of its death
    // animation, so the next death tick finishes it instead of playing the whole sequence.
    victim.deathTime = 19;
    if (victim instanceof EnderDragon dragon) {
      dragon.dragonDeathTime = 199;
    }
    LivingEntity killCredit = victim.getKillCredit();
    if (victim instanceof LivingEntityAccessor accessor) {
      // Kill score is awarded only while the dead flag is still false, and before it is set below.
      // This keeps the award to once even when this method runs twice or the normal death path
      // already marked the entity dead.
      if (accessor.deathScoreGetter() >= 0 && killCredit != null && !accessor.deathStateGetter()) {
        killCredit.awardKillScore(victim, accessor.deathScoreGetter(), damageSource);
      }

      if (victim.isSleeping()) {
        victim.stopSleeping();
      }

      Level level = victim.level();
      // Loot drops and the wither-rose step run once, guarded by the same dead flag, and only on a
      // server level. Combat status is rechecked whenever the flag is first set.
      if (!accessor.deathStateGetter()) {
        accessor.deathStateSetter(true);
        if (level instanceof ServerLevel serverLevel) {
          victim.gameEvent(GameEvent.ENTITY_DIE);
          accessor.reDropAllDeathLoot(serverLevel, damageSource);
          accessor.reCreateWitherRose(killCredit);
        }
        victim.getCombatTracker().recheckStatus();
      }
      // The death sound plays even when the entity was already marked dead. makeSound skips it
      // when the sound is null.
      ModHelper.makeSound(accessor.deathSoundGetter(), victim, victim.getVoicePitch());
      victim.setPose(Pose.DYING);
      if (victim.getRemainingFireTicks() > 0) {
        victim.setRemainingFireTicks(0);
      }
      victim.setAbsorptionAmount(0.0F); //no remaining absorption will block the damage
      victim.setHealth(0.0F);
    }
  }

  /**
   * Plays sweep sounds and spawns a sweep particle in front of the player
   */
  public static void sweepAndSound(Level level, Player player) {
    // The sounds need the accessor for the base volume. The particle further down is sent even
    // without it.
    if (player instanceof LivingEntityAccessor accessor) {
      //Sweeping sound
      level.playSound(
              null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP,
              player.getSoundSource(), accessor.soundVolumeGetter() + 0.2F, 1.0F);
      level.playSound(
              null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_KNOCKBACK,
              player.getSoundSource(), accessor.soundVolumeGetter() + 0.3F, 1.0F);
      level.playSound(
              null, player.getX(), player.getY() + player.getEyeHeight(), player.getZ(), SoundEvents.PLAYER_ATTACK_CRIT,
              player.getSoundSource(), accessor.soundVolumeGetter() - 0.38F, 1.0F);
    }
    // Offset is one block ahead along the player's facing. For yaw 0 it is (0, +1), that is +Z,
    // and for yaw 90 it is (-1, 0).
    double offsetX = (-Mth.sin(player.getYRot() * ((float) Math.PI / 180F)));
    double offsetZ = (Mth.cos(player.getYRot() * ((float) Math.PI / 180F)));
    // Particles are sent only from the server level. With a count of 0, the offset arguments act
    // as a direction rather than a spread.
    if (level instanceof ServerLevel serverLevel) {
      serverLevel.sendParticles(
              ParticleTypes.SWEEP_ATTACK,
              player.getX() + offsetX,
              player.getY(0.5D),
              player.getZ() + offsetZ,
              0, offsetX, 0, offsetZ, 0);
    }
  }

  /**
   * Applies armor, effect and absorption reductions, then removes the rest from health
   */
  private static void removeHealth(LivingEntity victim, DamageSource damageSource, Float amount) {
    float amountIn = amount;
    // GENERIC_KILL skips every reduction and absorption. It takes the full amount from health and
    // still damages armor.
    if (damageSource.is(DamageTypes.GENERIC_KILL)) {
      victim.setHealth(victim.getHealth() - amountIn);
      hurtArmor(victim, damageSource, amountIn);
    } else {
      // Armor reduction, and the armor wear done inside it, happen only when the victim has
      // positive armor or toughness.
      if (victim.getAttributeValue(Attributes.ARMOR) > 0 || victim.getAttributeValue(Attributes.ARMOR_TOUGHNESS) > 0) {
        amountIn = getDamageAfterArmorAbsorb(victim, damageSource, amountIn);
      }
      amountIn = getDamageAfterMagicAbsorb(victim, damageSource, amountIn);
      // Absorption soaks the reduced amount first. For example, 6 against 4 absorption leaves 2
      // for health and 0 absorption, while 3 against 4 leaves health untouched and 1 absorption.
      amountIn = amountIn - victim.getAbsorptionAmount();
      if (amountIn > 0.0F) {
        victim.setAbsorptionAmount(0.0F);
        victim.setHealth(victim.getHealth() - amountIn);
      } else {
        victim.setAbsorptionAmount(-amountIn);
      }
    }
  }

  private static float getDamageAfterArmorAbsorb(LivingEntity livingEntity, DamageSource damageSource, float amount) {
    // Armor is worn down using the amount before armor reduction, and this happens even for
    // sources that bypass armor.
    hurtArmor(livingEntity, damageSource, amount);
    if (damageSource.is(DamageTypes.GENERIC_KILL)){
      return amount;
    }
    if (!damageSource.is(DamageTypeTags.BYPASSES_ARMOR)) {
      amount = CombatRules.getDamageAfterAbsorb(livingEntity, amount, damageSource, livingEntity.getArmorValue(), (float) livingEntity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    }
    return amount;
  }

  private static float getDamageAfterMagicAbsorb(LivingEntity livingEntity, DamageSource damageSource, float amount) {
    if (damageSource.is(DamageTypes.GENERIC_KILL)) {
      return amount;
    }
    if (damageSource.is(DamageTypeTags.BYPASSES_EFFECTS)) {
      return amount;
    } else {
      if (livingEntity.hasEffect(MobEffects.DAMAGE_RESISTANCE) && !damageSource.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
        // Each Resistance level blocks 5 of 25 parts. Amplifier 0 keeps 20/25, so 10 becomes 8 and
        // 2 is blocked. At amplifier 4 or higher, the kept share is 0 or negative and is clamped
        // to 0.
        int resistPercent = (Objects.requireNonNull(livingEntity.getEffect(MobEffects.DAMAGE_RESISTANCE)).getAmplifier() + 1) * 5;
        int remainingPercent = 25 - resistPercent;
        float scaled = amount * (float) remainingPercent;
        float original = amount;
        amount = Math.max(scaled / 25.0F, 0.0F);
        float blocked = original - amount;
        // The upper bound is a tenth of the largest float, so blocked * 10 stays finite when it is
        // rounded into the stat.
        if (blocked > 0.0F && blocked < 3.4028235E37F) {
          if (livingEntity instanceof ServerPlayer) {
            ((ServerPlayer) livingEntity).awardStat(Stats.CUSTOM.get(Stats.DAMAGE_RESISTED), Math.round(blocked * 10.0F));
          } else if (damageSource.getEntity() instanceof ServerPlayer) {
            ((ServerPlayer) damageSource.getEntity()).awardStat(Stats.CUSTOM.get(Stats.DAMAGE_DEALT_RESISTED), Math.round(blocked * 10.0F));
          }
        }
      }
      if (amount <= 0.0F) {
        return 0.0F;
      } else if (damageSource.is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) {
        return amount;
      } else {
        // Protection enchantments are applied only when the victim is on a server level. On the
        // client, the amount passes through unchanged.
        if (livingEntity.level() instanceof ServerLevel serverLevel) {
          float protection = EnchantmentHelper.getDamageProtection(serverLevel, livingEntity, damageSource);
          if (protection > 0.0F) {
            amount = CombatRules.getDamageAfterMagicAbsorb(amount, protection);
          }
        }
        return amount;
      }
    }
  }

  //Direct damage armor when hurt according to armor set
  public static void hurtArmor(LivingEntity entity, DamageSource damageSource, float damageAmount) {
    // Wear is a quarter of the damage left after armor, but at least 1. The clamp keeps the int
    // cast in range: an infinite amount becomes Integer.MAX_VALUE, so each piece takes about 536
    // million damage. For example, 12 after armor gives 3 per piece, and 2 gives 1.
    damageAmount = CombatRules.getDamageAfterAbsorb(entity, damageAmount, damageSource, entity.getArmorValue(), (float) entity.getAttributeValue(Attributes.ARMOR_TOUGHNESS));
    if (damageAmount > (float) Integer.MAX_VALUE) {
      damageAmount = (float) Integer.MAX_VALUE;
    }
    int damageToArmor = Math.max(1, (int) (damageAmount / 4F));
    // Every non-empty damageable armor piece takes the same wear. Creative-mode players are
    // skipped, while any other living entity always takes it.
    for (ItemStack armor : entity.getArmorSlots()) {
      if (!armor.isEmpty() && armor.isDamageableItem()) {
        if (entity instanceof Player player) {
          if (!player.isCreative()) {
            armor.hurtAndBreak(damageToArmor, player, player.getEquipmentSlotForItem(armor));
          }
        } else {
          armor.hurtAndBreak(damageToArmor, entity, entity.getEquipmentSlotForItem(armor));
        }
      }
    }
  }

  public static void makeSound(@Nullable SoundEvent sound, LivingEntity entity, Float pitch) {
    // Playback needs both a non-null sound and the accessor mixin for the entity's own volume.
    // Otherwise the call does nothing.
    if (sound != null && entity instanceof LivingEntityAccessor accessor) {
      entity.playSound(sound, accessor.soundVolumeGetter(), pitch);
    }
  }

  public static DamageSource makeDamageSource(@NotNull Entity entity, ResourceKey<DamageType> damageType) {
    // The one-entity constructor uses the entity as both the direct and the causing entity. The
    // lookup throws if the damage type is not registered.
    return new DamageSource(
            entity.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(damageType), entity);
  }
}
