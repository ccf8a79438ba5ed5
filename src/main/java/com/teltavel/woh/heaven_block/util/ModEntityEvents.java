/*
 * Server-side NeoForge event handlers that run four custom boss and guardian mobs and the extra
 * harm they deal. Each mob keeps its timers in its persistent NBT. The key "hRTR" is set to 15
 * whenever the mob takes damage, then counts down one per tick, and while it is high, further
 * incoming damage is cancelled, which gives a short hit-immunity window. The BattleBoss is a
 * two-form state machine: the tick handler applies per-difficulty stats for the form picked by the
 * "fullPower" flag, and the death handler cancels the first death and turns that flag on. The
 * damage handlers scale, cap or cancel hits on these mobs, while additionalMobEventHandler adds
 * the hits these mobs deal to other entities.
 */
package com.teltavel.woh.heaven_block.util;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.HeavenBlockMod;
import com.teltavel.woh.heaven_block.entity.custom.living.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.entity.custom.living.ToolBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.init.ModSounds;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ModEntityEvents extends HeavenBlockMod {

	public ModEntityEvents(IEventBus event, ModContainer container) {
		super(event, container);
	}

	@EventBusSubscriber
	public static class BattleBossEventHandler {
		@SubscribeEvent
		public static void onBossUpdate(EntityTickEvent.Pre event) {
			if (event.getEntity() instanceof BattleBossEntity boss) {
				if (event.getEntity().level().isClientSide()) {
					return;
				}
				// The effects are copied into a separate list first, so that removeEffect in the
				// full-power loop can change the active effects while this copy is iterated.
				ArrayList<MobEffectInstance> effects = Lists.newArrayList(boss.getActiveEffects());
				{
					{
						Level world = boss.level();
						BlockPos pos = boss.blockPosition();
						// x, y and z give the centre of the block the boss stands on, raised by
						// 0.3; explosions add 1 more, so they go off 1.3 above the block's base.
						float x = pos.getX() + 0.5F;
						float y = pos.getY() + 0.3F;
						float z = pos.getZ() + 0.5F;
						// The baby flag marks the first form (set true in the else branch at the
						// end), and other handlers read isBaby() to tell the forms apart; the
						// first form gets the lower step height.
						if (boss.isBaby()) {
							boss.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(0.6F);
						}
						if (!(boss.isBaby())) {
							boss.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(1.1F);
						}
						// Invulnerability is raised to hRTR only when it is more than 4 below it.
						// For example, just after a hit hRTR is 15, and an invulnerableTime of 0
						// is below 11, so it becomes 15.
						if (boss.invulnerableTime < (boss.getPersistentData().getLong("hRTR") - 4)) {
							boss.invulnerableTime = (int) (boss.getPersistentData().getLong("hRTR"));
						}
						// hRTR drops by one per tick down to 0 and is clamped to 20. A hit sets it
						// to 15, so it takes 15 ticks to run out.
						if (boss.getPersistentData().getLong("hRTR") > 0) {
							boss.getPersistentData().putLong("hRTR", boss.getPersistentData().getLong("hRTR") - 1);
						}
						if (boss.getPersistentData().getLong("hRTR") > 20) {
							boss.getPersistentData().putLong("hRTR", 20);
						}
						// idleTick is reset to 0 by onBossDamage, so it counts the ticks since the
						// last hit.
						boss.getPersistentData().putLong("idleTick", boss.getPersistentData().getLong("idleTick") + 1);
						// After 600 idle ticks the boss regains 150 health on every 20th tick, or
						// jumps to its base max health when 150 would overshoot.
						if (boss.getPersistentData().getLong("idleTick") > 600) {
							if (boss.getPersistentData().getLong("idleTick") % 20 == 0 && boss.getHealth() > 1) {
								if (boss.getHealth() + 150 < boss.getMaxHealth())
									boss.setHealth(boss.getHealth() + 150);
								else
									boss.setHealth((float) boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
							}
							// If the final form sits idle until it reaches full health, fullPower
							// is turned off; the next tick then applies first-form stats, and the
							// death handler will again grant a second life.
							if (boss.getHealth() == boss.getMaxHealth() && boss.getPersistentData().getBoolean("fullPower")) {
								boss.getPersistentData().putBoolean("fullPower", false);
							}
						}
						if (boss.getPersistentData().getBoolean("fullPower")) {
							for (MobEffectInstance potion : effects) {
								// Only effects that are neither beneficial nor NEUTRAL are
								// removed, so harmful effects are stripped every tick while buffs
								// stay.
								if (!(potion.getEffect().value().isBeneficial()) && !(potion.getEffect().value().getCategory() == MobEffectCategory.NEUTRAL)) {
									boss.removeEffect(potion.getEffect());
								}
							}
							// Passive regeneration of 1 health every 20 ticks, skipped when health
							// is 1 or less so that a dying boss is not kept alive.
							if (boss.tickCount % 20 == 0 && boss.getHealth() > 1 && boss.isAlive()) {
								boss.setHealth(boss.getHealth() + 1.0F);
							}
							// The final form forces baby off and inSpinDamage off on every tick,
							// and sets fixed armor, toughness and knockback values before the
							// difficulty-specific ones.
							boss.setBaby(false);
							boss.getPersistentData().putBoolean("inSpinDamage", false);
							boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
							boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
							boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2);
							boss.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
							if ((world.getDifficulty() == Difficulty.EASY)) {
								// On EASY, attack damage never falls below 250, rises to 350 once
								// health is under half of max, and max health is raised to at
								// least 2048. Each of these only raises a value, so nothing lowers
								// it again while this form lasts.
								if (boss.getHealth() * 2 < boss.getMaxHealth() && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 350) {
									boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(350);
								}
								if (boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 250) {
									boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
								}
								if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 2048) {
									boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
								}
								boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
							} else if ((world.getDifficulty() == Difficulty.NORMAL)) {
								// On NORMAL, health*2 < max/2 means health is under a quarter. For
								// example, at max 2200, damage goes to 690 below 1100 health and
								// to 733 below 550, with 475 as the floor.
								if (boss.getHealth() * 2 < boss.getMaxHealth() && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 690) {
									boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(690);
								}
								if (boss.getHealth() * 2 < boss.getMaxHealth() / 2 && boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 733) {
									boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(733);
								}
								if (boss.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() < 475) {
									boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
								}
								if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 2200) {
									boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
								}
								boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
							} else {
								// The final else also covers PEACEFUL, not just HARD, and gives
								// infinite attack damage, at least 4000 max health and speed 0.5.
								boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Double.POSITIVE_INFINITY);
								if (boss.getAttribute(Attributes.MAX_HEALTH).getBaseValue() < 4000) {
									boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
								}
								boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
							}
							// This runs before damageSkipper is incremented, so it sees the
							// previous tick's value. During the skip phase, speed drops to 0.16 on
							// every difficulty but HARD, overriding the 0.3 set above.
							if (boss.getPersistentData().getLong("damageSkipper") > 915 && !(world.getDifficulty() == Difficulty.HARD)) {
								boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.16);
							}
							if (boss.invulnerableTime < boss.getPersistentData().getLong("hRTR")) {
								boss.invulnerableTime = (int) (boss.getPersistentData().getLong("hRTR"));
							}
							// Three counters advance once per final-form tick: healTick loops
							// every 20 ticks, explosionMaker every 641 ticks, and damageSkipper
							// every 1116 ticks.
							boss.getPersistentData().putLong("healTick", boss.getPersistentData().getLong("healTick") + 1);
							boss.getPersistentData().putLong("explosionMaker", boss.getPersistentData().getLong("explosionMaker") + 1);
							boss.getPersistentData().putLong("damageSkipper", boss.getPersistentData().getLong("damageSkipper") + 1);
							// Healing on the 20th tick needs HARD, or NORMAL at night. HARD adds 9
							// and then 1, so 10 health per second, while NORMAL adds 1. Both are
							// capped at max health.
							if ((boss.getPersistentData().getLong("healTick") == 20) && (world.getDifficulty() == Difficulty.HARD
									|| world.getDifficulty() == Difficulty.NORMAL && !world.isDay()) && boss.getHealth() > 0) {

								if (world.getDifficulty() == Difficulty.HARD) {
									boss.setHealth(Math.min(boss.getHealth() + 9.0F, boss.getMaxHealth()));
								}
								boss.setHealth(Math.min(boss.getHealth() + 1.0F, boss.getMaxHealth()));
							}

							if (boss.getPersistentData().getLong("healTick") >= 20) {
								boss.getPersistentData().putLong("healTick", 0);
							}
							// Explosions come in a three-step burst: power 0.5 at 600, 2.3 at 620,
							// and 3.5 at 641, when the counter is reset. With mobGriefing off,
							// each one is a 0.1-power blast that uses ExplosionInteraction.NONE.
							if (boss.getPersistentData().getLong("explosionMaker") == 600 && boss.getHealth() > 0) {

								if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
									boss.level().explode(boss, x, y + 1, z, 0.5F, false, Level.ExplosionInteraction.MOB);
								} else {
									boss.level().explode(boss, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
								}
							}

							if (boss.getPersistentData().getLong("explosionMaker") == 620 && boss.getHealth() > 0) {
								if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
									boss.level().explode(boss, x, y + 1, z, 2.3F, false, Level.ExplosionInteraction.MOB);
								} else {
									boss.level().explode(boss, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
								}
							}
							if (boss.getPersistentData().getLong("explosionMaker") > 640) {

								if (boss.getHealth() > 0) {
									if (boss.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
										boss.level().explode(boss, x, y + 1, z, 3.5F, false, Level.ExplosionInteraction.MOB);
									} else {
										boss.level().explode(boss, x, y + 1, z, 0.1F, false, Level.ExplosionInteraction.NONE);
									}
								}
								boss.getPersistentData().putLong("explosionMaker", (0));
							}
							// At 900 the skip phase is announced 16 ticks early. The longer sound
							// plays only the first time, tracked by hasUsedIt, and later cycles
							// use the quick one.
							if (boss.getPersistentData().getLong("damageSkipper") == 900) {

								if (!(boss.getPersistentData().getBoolean("hasUsedIt"))) {
									world.playSound(boss, pos, ModSounds.ABILITY_ACTIVATED_SFX.get(), boss.getSoundSource(), 1, 1);
									boss.getPersistentData().putBoolean("hasUsedIt", true);
								} else {
									world.playSound(boss, pos, ModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), boss.getSoundSource(), 1, 1);
								}
							}
							// Skip phase: incoming damage is ignored and anything close by is struck down on hard difficulty
							if (boss.getPersistentData().getLong("damageSkipper") >= 916) {
								// On HARD the boss strikes every other living entity in its box
								// grown by 3, 1, 3, as long as the squared distance is at most 7
								// (about 2.6 blocks), with infinite GENERIC_KILL damage and a
								// swing. The crit sound plays on even ticks.
								if (boss.level().getDifficulty() == Difficulty.HARD)
									for (LivingEntity livingEntity : boss.level().getEntitiesOfClass(LivingEntity.class, boss.getBoundingBox().inflate(3, 1, 3))) {
										if (!(livingEntity == boss) && boss.distanceToSqr(livingEntity) <= 7) {
											if (livingEntity.getHealth() > 0 && livingEntity.isAlive())
												ModHelper.hurtLivingEntity(livingEntity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
											if (boss.level() instanceof ServerLevel) {
												boss.swingingArm = InteractionHand.MAIN_HAND;
												boss.swing(InteractionHand.MAIN_HAND);
												if (boss.tickCount % 2 == 0) {
													livingEntity.level().playSound(boss, pos, SoundEvents.PLAYER_ATTACK_CRIT, boss.getSoundSource(), 1.2F, 1.0F);
												}
											}
										}
									}
								// During the skip phase, invulnerableTime is held at 20 and red
								// dust particles are sent every tick. On HARD the boss also gains
								// 25 health every 20 ticks.
								boss.invulnerableTime = 20;
								if (world instanceof ServerLevel) {
									((ServerLevel) world).sendParticles(DustParticleOptions.REDSTONE, x, y, z, 3, 0.5, 0.0, 0.5, 3.0);
								}
								if (boss.getPersistentData().getLong("damageSkipper") % 20 == 0 && boss.getHealth() > 1 && world.getDifficulty() == Difficulty.HARD) {
									boss.setHealth(Math.min(boss.getHealth() + 25.0F, boss.getMaxHealth()));
								}
							}
							if (boss.getPersistentData().getLong("damageSkipper") == 1100) {
								world.playSound(boss, pos, ModSounds.ABILITY_DEACTIVATED_SFX.get(), boss.getSoundSource(), 0.6F, 1);
							}
							// The cycle ends past 1115: the counter goes back to 0, and the
							// nearest player within 13 blocks in the same dimension type is moved
							// to the boss's block centre, then pulled again by a server command
							// with permission 4 and hidden output.
							if (boss.getPersistentData().getLong("damageSkipper") > 1115) {
								boss.getPersistentData().putLong("damageSkipper", 0);
								Player player = world.getNearestPlayer(boss, 13);
								if (player != null && (boss.level().dimensionType() == player.level().dimensionType())) {
									player.teleportTo(x, y, z);
									world.getServer().getCommands().performPrefixedCommand(
											boss.createCommandSourceStack().withSuppressedOutput().withPermission(4).withPosition(boss.position()),
											"execute as @e[type=heaven_block:diavolo,limit=1] run tp @p[limit=1,distance=..13] @s");
								}
							}
						} else {
							// First form: the baby flag marks it, and difficulty sets fixed base
							// stats, overwritten each tick, for damage, toughness, max health and
							// knockback resistance.
							boss.setBaby(true);
							boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2);
							boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
							boss.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET));
							if (world.getDifficulty() == Difficulty.EASY) {
								boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(90);
								boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
								boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1900);
								boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.3);
							} else if (world.getDifficulty() == Difficulty.NORMAL) {
								boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(200);
								boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
								boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2000);
								boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.6);
							} else {
								boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(9000);
								boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
								boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2300);
								boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1);
							}
						}
					}
				}
			}
		}

		@SubscribeEvent
		public static void onBossBeingAttacked(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof BattleBossEntity boss) {
				// Cancels hits whose causing entity differs from the direct entity, for example an
				// arrow shot by a player, so only direct melee-style hits get through.
				if (!(event.getSource().getEntity() == event.getSource().getDirectEntity())) {
					event.setCanceled(true);
				}
				// hRTR - 14 > 0 only while hRTR is 15, that is, in the same tick as the last
				// damage. The final form widens this to hRTR of 11 or more, which is the hit tick
				// and the next four.
				if (((boss.getPersistentData().getLong("hRTR") - 14) > 0)) {
					event.setCanceled(true);
				}
				if (boss.getPersistentData().getBoolean("fullPower")) {
					if (boss.getPersistentData().getLong("damageSkipper") >= 916) {
						event.setCanceled(true);
					}
					if (((boss.getPersistentData().getLong("hRTR") - 10) > 0)) {
						event.setCanceled(true);
					}
					// In the final form a non-player, non-boss living attacker is set on fire for
					// 400 ticks and struck for infinite damage. The block below also hits it for
					// 200, in either form.
					if (!(event.getSource().getEntity() instanceof Player) && !(event.getSource().getEntity() instanceof BattleBossEntity) && (event.getSource().getEntity() instanceof LivingEntity noYou)) {
						noYou.setRemainingFireTicks(400);
						ModHelper.hurtLivingEntity(noYou, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
					}
				}
				if (!(event.getSource().getEntity() instanceof Player) && !(event.getSource().getEntity() instanceof BattleBossEntity) && (event.getSource().getEntity() instanceof LivingEntity noYou)) {
					noYou.setRemainingFireTicks(400);
					ModHelper.hurtLivingEntity(noYou, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 200);
				}
			}
		}

		@SubscribeEvent
		public static void onBossDamage(LivingDamageEvent.Pre event) {
			if (event.getEntity() instanceof BattleBossEntity boss) {
				boss.getPersistentData().putLong("hRTR", (15));
				boss.getPersistentData().putLong("idleTick", 0);
				// Damage from anything that is not a player becomes 0 before the multipliers, so
				// only players can wound the boss.
				if (!(event.getSource().getEntity() instanceof Player)) {
					event.setNewDamage(0);
				}
				// Worked example: a player hit of 100 becomes 70, is capped to 61 in the first
				// form and becomes 48.8, which rounds to 49. In the final form it is capped to 11,
				// and 8.8 rounds to 9.
				event.setNewDamage(event.getNewDamage() * 0.7F);
				if (!(boss.getPersistentData().getBoolean("fullPower"))) {
					if (event.getNewDamage() > 61) {
						event.setNewDamage(61);
					}
				} else {
					if (boss.getPersistentData().getLong("damageSkipper") >= 916) {
						event.setNewDamage(0);
					}
					if (event.getNewDamage() > 11) {
						event.setNewDamage(11);
					}
					// In the final form, hits whose direct entity is a projectile deal nothing,
					// and neither do hits during the skip phase (damageSkipper of 916 or more).
					if (event.getSource().getDirectEntity() instanceof Projectile) {
						event.setNewDamage(0);
					}
				}
				event.setNewDamage(Math.round(event.getNewDamage() * 0.8F));
			}
		}

		@SubscribeEvent
		public static void onBossDeath(LivingDeathEvent event) {
			if (event.getEntity() instanceof BattleBossEntity boss) {
				if (!(boss.getPersistentData().getBoolean("fullPower"))) {
					boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
					boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
					boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2);
					if (boss.level().getDifficulty() == Difficulty.EASY) {
						boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(250);
						boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2048);
						boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
					} else if (boss.level().getDifficulty() == Difficulty.NORMAL) {
						boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(475);
						boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(2200);
						boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.3);
					} else {
						boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Double.POSITIVE_INFINITY);
						boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(4000);
						boss.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
					}
					boss.getPersistentData().putLong("healTick", 0);
					boss.getPersistentData().putLong("damageSkipper", 0);
					boss.getPersistentData().putLong("explosionMaker", 0);
					event.setCanceled(true);
					// Runs after the MAX_HEALTH base value above has changed, so health is filled
					// up to the new final-form maximum.
					boss.setHealth(boss.getMaxHealth());
					boss.getPersistentData().putBoolean("fullPower", true);
					boss.setBaby(false);
					boss.setCustomName(Component.literal("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
					boss.invulnerableTime = 20;
					boss.getPersistentData().putLong("hRTR", 15);
				}
			}
		}
	}

	@EventBusSubscriber
	public static class ToolBossEventHandler {

		@SubscribeEvent
		public static void onToolBossUpdate(EntityTickEvent.Pre event) {
			if (event.getEntity() instanceof ToolBossEntity boss) {
				if (event.getEntity().level().isClientSide()) {
					return;
				}
				{
					boss.getAttribute(Attributes.ARMOR).setBaseValue(20);
					boss.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(20);
					boss.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(2);
					boss.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(150);
					if (boss.tickCount % 20 == 0 && boss.getHealth() > 1 && boss.isAlive()) {
						boss.setHealth(boss.getHealth() + 1.0F);
					}
					if (boss.getPersistentData().getLong("hRTR") > 0) {
						boss.getPersistentData().putLong("hRTR", boss.getPersistentData().getLong("hRTR") - 1);
					}
					if (boss.getPersistentData().getLong("hRTR") > 20) {
						boss.getPersistentData().putLong("hRTR", 20);
					}
					// Unlike the BattleBoss first form, there is no 4-point margin here:
					// invulnerableTime follows hRTR whenever it is lower.
					if (boss.invulnerableTime < (boss.getPersistentData().getLong("hRTR"))) {
						boss.invulnerableTime = (int) (boss.getPersistentData().getLong("hRTR"));
					}
					boss.getPersistentData().putLong("healTick", boss.getPersistentData().getLong("healTick") + 1);
					if (boss.getPersistentData().getLong("healTick") == 20) {
						if (boss.getHealth() > 1) {
							boss.setHealth(Math.min(boss.getHealth() + 7.0F, boss.getMaxHealth()));
						}
					}
					// 恢复系统
					if (boss.getPersistentData().getLong("healTick") >= 20) {
						boss.getPersistentData().putLong("healTick", 0);
					}
				}
			}
		}

		@SubscribeEvent
		public static void onToolBossBeingAttacked(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof ToolBossEntity boss) {
				// Cancels incoming damage while hRTR is 11 or more, which is the hit tick and four
				// more, and always cancels damage whose direct entity is a projectile.
				if (((boss.getPersistentData().getLong("hRTR") - 10) > 0)) {
					event.setCanceled(true);
				}
				if (event.getSource().getDirectEntity() instanceof Projectile) {
					event.setCanceled(true);
				}
			}
		}

		@SubscribeEvent
		public static void onToolBossDamage(LivingDamageEvent.Pre event) {
			if (event.getEntity() instanceof ToolBossEntity boss) {
				// Worked example: 50 becomes 35, is capped to 20, and becomes 18. So a single hit
				// deals at most 18.
				event.setNewDamage(event.getNewDamage() * 0.7F);
				if (event.getNewDamage() > 20) {
					event.setNewDamage(20);
				}
				event.setNewDamage(event.getNewDamage() * 0.9F);
				boss.getPersistentData().putLong("hRTR", (15));
			}
		}
	}

	@EventBusSubscriber
	public static class SwordGuardianEventHandler {
		@SubscribeEvent
		public static void onGuardianUpdate(EntityTickEvent.Pre event) {
			if (event.getEntity() instanceof SwordGuardianEntity boss) {
				if (event.getEntity().level().isClientSide()) {
					return;
				}
				if (boss.getPersistentData().getLong("hRTR") > 0) {
					boss.getPersistentData().putLong("hRTR", boss.getPersistentData().getLong("hRTR") - 1);
				}
				if (boss.getPersistentData().getLong("hRTR") > 20) {
					boss.getPersistentData().putLong("hRTR", 20);
				}
				if (boss.tickCount % 20 == 0 && boss.getHealth() > 1 && boss.isAlive()) {
					boss.setHealth(boss.getHealth() + 1.0F);
				}
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingDamageEvent.Pre event) {
			if (event.getEntity() instanceof SwordGuardianEntity boss) {
				event.setNewDamage(event.getNewDamage() * 0.8F);
				if (event.getNewDamage() > 30)
					event.setNewDamage(30);
				boss.getPersistentData().putLong("hRTR", (15));
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof SwordGuardianEntity boss) {
				if (((boss.getPersistentData().getLong("hRTR") - 10) > 0)) {
					event.setCanceled(true);
				}
			}
		}
	}

	@EventBusSubscriber
	public static class ArmorGuardianEventHandler {
		@SubscribeEvent
		public static void onGuardianUpdate(EntityTickEvent.Pre event) {
			if (event.getEntity() instanceof ArmorGuardianEntity boss) {
				if (event.getEntity().level().isClientSide()) {
					return;
				}
				if (boss.getPersistentData().getLong("hRTR") > 0) {
					boss.getPersistentData().putLong("hRTR", boss.getPersistentData().getLong("hRTR") - 1);
				}
				if (boss.getPersistentData().getLong("hRTR") > 20) {
					boss.getPersistentData().putLong("hRTR", 20);
				}
				if (boss.tickCount % 20 == 0 && boss.getHealth() > 1 && boss.isAlive()) {
					boss.setHealth(boss.getHealth() + 1.0F);
				}
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingDamageEvent.Pre event) {
			if (event.getEntity() instanceof ArmorGuardianEntity boss) {
				event.setNewDamage(event.getNewDamage() * 0.8F);
				if (event.getNewDamage() > 30)
					event.setNewDamage(30);
				event.setNewDamage(event.getNewDamage() * 0.9F);
				boss.getPersistentData().putLong("hRTR", (15));
			}
		}

		@SubscribeEvent
		public static void onGuardianDamage(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof ArmorGuardianEntity boss) {
				if (((boss.getPersistentData().getLong("hRTR") - 10) > 0)) {
					event.setCanceled(true);
				}
			}
		}

	}

	@EventBusSubscriber
	public static class additionalMobEventHandler {
		@SubscribeEvent
		public static void onNonPlayerEntityGetHurt(LivingDamageEvent.Pre event) {
			if (event.getEntity() instanceof Player)
				return;
			if (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof BattleBossEntity boss) {
				LivingEntity entity = event.getEntity();
				if (entity.level().getDifficulty() == Difficulty.HARD && !(boss.isBaby())) {
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
				}
				event.getEntity().removeAllEffects();
				event.getEntity().invulnerableTime = 0;
				event.getEntity().addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 2, false, false));
			}
		}

		@SubscribeEvent
		public static void onEntityGetHurt(LivingDamageEvent.Pre event) {
			LivingEntity entity = event.getEntity();
			if (event.getSource().getEntity() instanceof BattleBossEntity boss && boss.getPersistentData().getLong("damageSkipper") >= 915) {
				event.setNewDamage(event.getNewDamage() * 1.62F);
			}
			if (entity.level().getDifficulty() == Difficulty.HARD) {
				if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
				}
				if (event.getSource().getEntity() instanceof ToolBossEntity) {
					event.setNewDamage(event.getNewDamage() * 2);
				}
			}
		}

		@SubscribeEvent
		public static void onNonPlayerLivingBeingAttacked(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof Player)
				return;
			if (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof BattleBossEntity boss) {
				LivingEntity entity = event.getEntity();
				entity.removeAllEffects();
				if (!(entity.level().getDifficulty() == Difficulty.EASY)) {
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 50);
				}
				ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 200);
				if (entity.level().getDifficulty() == Difficulty.HARD && !(boss.isBaby())) {
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
				}
				entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 2, false, false));
				entity.invulnerableTime = 0;
			}
		}

		@SubscribeEvent
		public static void onLivingBeingAttacked(LivingIncomingDamageEvent event) {
			if (event.getEntity() instanceof LivingEntity entity) {
				if (event.getSource().getEntity() instanceof SwordGuardianEntity || event.getSource().getEntity() instanceof ArmorGuardianEntity) {
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 7);
					if (!(entity instanceof Player)) {
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 14);
					}
				}
				if (event.getSource().getEntity() instanceof ToolBossEntity) {
					if (entity.level().getDifficulty() == Difficulty.HARD) {
						entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);
					}
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 10);
					if (!(entity instanceof Player)) {
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 20);
					}
				}
				if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
					if (entity.level().getDifficulty() == Difficulty.HARD) {
						entity.removeEffect(MobEffects.DAMAGE_RESISTANCE);
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
					}
					// invulnerableTime is cleared before each extra BattleBoss hit, so the vanilla
					// invulnerability window left by the last hit does not absorb the next one.
					// The total extra is 2, plus 10 in the final form, plus 24 against
					// non-players.
					entity.invulnerableTime = 0;
					ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 2);
					if (!(boss.isBaby())) {
						entity.invulnerableTime = 0;
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 10);
					}
					if (!(entity instanceof Player)) {
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(event.getSource().getEntity(), DamageTypes.GENERIC_KILL), 24);
					}
				}
				if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
					// On HARD during the skip phase, the original BattleBoss hit is cancelled and
					// replaced by an infinite GENERIC_KILL hit.
					if (entity.level().getDifficulty() == Difficulty.HARD && boss.getPersistentData().getLong("damageSkipper") >= 916) {
						event.setCanceled(true);
						ModHelper.hurtLivingEntity(entity, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
					}
				}
			}
		}

		@SubscribeEvent
		public static void onPlayerBeingAttacked(LivingIncomingDamageEvent event) {
			if (!(event.getEntity() instanceof Player))
				return;
			if (event.getEntity() instanceof Player player) {
				String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
				if (player.getMainHandItem().getItem() == ModItems.RING_CENTER_STONE.get())
					event.setCanceled(true);
				if (!(HebiumArmorItem.hebiumArmorAbilityHandler.isInUltimateArmor(player))) {
					if (!(ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key)) || !(ObaHebiumRingItem.ObaHebun.ringOn(player))) {
						if (event.getSource().getEntity() instanceof BattleBossEntity boss) {
							// A player above 20 health is cut to 20, and their base max health is
							// set to 20 as well; this base value stays after the fight.
							if (player.getHealth() > 20) {
								player.setHealth(20);
								player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
							}
							if (!(boss.isBaby())) {
								// Final-form hits disable the shield, remove absorption and clear
								// effects. On HARD they kill through an infinite hit and cancel
								// the original, and off EASY they stop flying and add 8.
								player.disableShield();
								player.setAbsorptionAmount(0);
								event.getEntity().removeAllEffects();
								if (player.level().getDifficulty() == Difficulty.HARD) {
									ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
									event.setCanceled(true);
								}
								if (!(player.level().getDifficulty() == Difficulty.EASY)) {
									player.getAbilities().flying = false;
									player.onUpdateAbilities();

									if (player.getHealth() > 20) {
										ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), player.getHealth() - 12);
									} else {
										ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 8);
									}
								}
								if ((boss.getHealth() * 2 < boss.getMaxHealth())) {
									ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 2);
								}
							} else {
								// First-form hits add an infinite hit on HARD and 2 off EASY.
								if (player.level().getDifficulty() == Difficulty.HARD) {
									ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), Float.POSITIVE_INFINITY);
								}
								if (!(player.level().getDifficulty() == Difficulty.EASY)) {
									ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 2);
								}
							}
							// Every BattleBoss hit adds 1 more, and 2 more once the boss is below
							// a third of its max health. For example, with a first-form boss on
							// NORMAL below a third of max health, the extras are 2 + 1 + 2 = 5.
							ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 1);
							if ((boss.getHealth() * 3 < boss.getMaxHealth())) {
								ModHelper.hurtLivingEntity(player, ModHelper.makeDamageSource(boss, DamageTypes.GENERIC_KILL), 2);
							}
						}
					}
				}
			}
		}
	}

}
