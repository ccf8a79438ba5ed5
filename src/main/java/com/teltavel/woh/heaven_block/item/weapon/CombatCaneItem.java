/*
 * A melee cane built on SwordItem with a zero tier: no uses, speed, bonus or enchantability, and
 * an empty repair ingredient. It never wears: damageItem returns 0, isDamageable is false, and
 * hits, block breaks and inventory ticks all reset damage to 0. Both hit paths cap the target's
 * invulnerableTime at 11 to shorten its immunity after a hit. Each inventory tick writes whether
 * the holder is sneaking into the "holderIsSneaking" component, and canPerformAction reads that
 * flag. While selected, the cane also pushes the player's attack-strength timer up through the
 * LivingEntityAccessor mixin.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CombatCaneItem extends SwordItem {
	
	public CombatCaneItem() {
		// An anonymous tier with every numeric stat at 0; the cane's damage and speed come only
		// from the attribute modifiers below.
		super(new Tier() {
			@Override
			public int getUses() {return 0;}
			
			@Override
			public float getSpeed() {return 0;}
			
			@Override
			public float getAttackDamageBonus() {return 0;}
			
			@Override
			public @NotNull TagKey<Block> getIncorrectBlocksForDrops() {
				// Reuses the wooden tier's incorrect-blocks tag, so harvest rules match wooden
				// tools.
				return Tiers.WOOD.getIncorrectBlocksForDrops();
			}
			
			public int getEnchantmentValue() {return 0;}
			
			public @NotNull Ingredient getRepairIngredient() {return Ingredient.of();}
		},new Properties().stacksTo(1).durability(0)
		.attributes(ItemAttributeModifiers.builder()
			.add(Attributes.ATTACK_DAMAGE
				, new AttributeModifier(BASE_ATTACK_DAMAGE_ID
					, 3
					, AttributeModifier.Operation.ADD_VALUE)
				, EquipmentSlotGroup.MAINHAND)
			.add(Attributes.ATTACK_SPEED
				, new AttributeModifier(BASE_ATTACK_SPEED_ID
					, Double.POSITIVE_INFINITY
					, AttributeModifier.Operation.ADD_VALUE)
				, EquipmentSlotGroup.MAINHAND)
			.add(Attributes.ATTACK_KNOCKBACK
					, new AttributeModifier(BASE_ATTACK_DAMAGE_ID
					, -2.618
					, AttributeModifier.Operation.ADD_VALUE)
					, EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ENTITY_INTERACTION_RANGE
					, new AttributeModifier(BASE_ATTACK_SPEED_ID
					, 1.6
					, AttributeModifier.Operation.ADD_VALUE)
					, EquipmentSlotGroup.MAINHAND)
			.build()
		));
	}
	
	//使用这个物品对一个实体攻击
	public boolean hurtEnemy(@NotNull ItemStack stack
		, @NotNull LivingEntity target
		, @NotNull LivingEntity attacker) {
		
		// Any immunity longer than 11 ticks is cut to 11, so the target becomes vulnerable to the
		// next hit sooner. Shorter values stay as they are.
		if (target.invulnerableTime > 11) {
			target.invulnerableTime = 11;
		}
		stack.setDamageValue(0);
		return true;
	}
	
	//使用这个物品破坏一个方块
	@Override
	public boolean mineBlock(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull BlockState state
		, @NotNull BlockPos pos
		, @NotNull LivingEntity player) {
		stack.setDamageValue(0);
		return true;
	}

	//使用这个物品左键攻击实体
	@Override
	public boolean onLeftClickEntity(@NotNull ItemStack stack
		, @NotNull Player player
		, Entity entity) {
		
		// Caps immunity before the attack is resolved. Returning false lets the normal attack go
		// ahead rather than cancelling it.
		if (entity.invulnerableTime > 11) {
			entity.invulnerableTime = 11;
		}
		return false;
	}
	
	@Override
	public boolean canAttackBlock(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player) {
		// Block attacks are allowed for every player and block state.
		return true;
	}
	
	//使用物品能附灵吗
	@Override
	public boolean isEnchantable(@NotNull  ItemStack stack) {return false;}
	
	@Override
	public boolean canPerformAction(@NotNull  ItemStack stack, @NotNull ItemAbility toolAction) {
		// Sword actions are offered only while the flag written by inventoryTick is true. The flag
		// can therefore lag the holder's actual sneaking by up to one tick.
		return ModHelper.getBooleanComponent(stack,"holderIsSneaking") && ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(toolAction);
	}

	@Override
	public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack
		, int amount
		, @Nullable T entity
		, @NotNull Consumer<Item> onBroken) {
		return 0;
	}
	
	@Override
	public boolean isDamaged(@NotNull ItemStack stack) {return false;}
	
	@Override
	public boolean isDamageable(@NotNull ItemStack stack) {return false;}
	
	//攻击目标可禁用盾牌格挡吗
	@Override
	public boolean canDisableShield(@NotNull ItemStack stack
		, @NotNull ItemStack shield
		, LivingEntity entity
		, @NotNull LivingEntity attacker) {
		MobEffectInstance strength = attacker.getEffect(MobEffects.DAMAGE_BOOST);
		AttributeInstance attackDamage = attacker.getAttribute(Attributes.ATTACK_DAMAGE);
		return (strength != null && strength.getAmplifier() >= 1)
			|| (attackDamage != null && attackDamage.getBaseValue() >= 6)
			|| EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS), stack) >= 5;
	}
	
	@Override
	public void inventoryTick(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull Entity entity
		, int slot
		, boolean selected) {
		 // Refreshed every tick so canPerformAction sees the current sneak state.
		 ModHelper.putBooleanComponent(stack
			 ,"holderIsSneaking"
			 ,entity.isShiftKeyDown()
		);
		stack.setDamageValue(0);
		if (selected) {
			if (entity instanceof Player player) {
				if (player instanceof LivingEntityAccessor convPlayer) {
					// While selected, the timer is raised to 100,000,000 whenever it is lower, so
					// the charge derived from it stays at its maximum and every swing counts as
					// fully charged.
					int attackStrengthLimit = 100_000_000;
					if(convPlayer.attackStrengthTimerGetter()
						< attackStrengthLimit){
						convPlayer.attackStrengthTimerSetter(attackStrengthLimit);
					}
				}
			}
		}
		super.inventoryTick(stack, world, entity, slot, selected);
	}
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(@NotNull ItemStack stack) {
		// Always drawn with the enchantment glint, even though the cane cannot be enchanted.
		return true;
	}
	
}
