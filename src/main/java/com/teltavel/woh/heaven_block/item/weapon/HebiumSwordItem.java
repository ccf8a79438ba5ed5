/*
 * A sword item that never wears down, tops up its wielder's hunger on each left-click attack, and
 * on the server hands the struck entity and everything around it to ModHelper.tryKill with a
 * generic-kill damage source. The constructor fixes the tier and main-hand attribute modifiers,
 * and the durability hooks all report zero wear. onLeftClickEntity carries the attack path, and
 * inventoryTick keeps the attack cooldown full and four enchantments at level 10 while the stack
 * sits in an inventory.
 */
package com.teltavel.woh.heaven_block.item.weapon;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("All")
public class HebiumSwordItem extends SwordItem {
	
	//第一个参数 Tag
	public HebiumSwordItem() {
		// Tier arguments in order: the incorrect-block tag, Integer.MAX_VALUE uses, mining speed
		// 1, attack damage bonus 127, enchantment value 127, and hebium ingots as the repair
		// ingredient. The attack speed modifier of -2.4 on a player's base 4.0 gives 1.6, and the
		// interaction range modifier of 4.0 on the base 3.0 gives 7.0 blocks.
		super(new SimpleTier(ModTags.Block.INCORRECT_FOR_ULTIMATE_TOOL
			, Integer.MAX_VALUE
			, 1
			, 127f
			, 127
			, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()))
			, new Properties().durability(Integer.MAX_VALUE).fireResistant()
			.rarity(Rarity.EPIC).attributes(ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE
					, new AttributeModifier(BASE_ATTACK_DAMAGE_ID
						, Integer.MAX_VALUE
						, AttributeModifier.Operation.ADD_VALUE)
					, EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED
					, new AttributeModifier(BASE_ATTACK_SPEED_ID
						, -2.4D
						, AttributeModifier.Operation.ADD_VALUE)
					, EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ENTITY_INTERACTION_RANGE
					, new AttributeModifier(BASE_ATTACK_SPEED_ID
						, 4.0D
						, AttributeModifier.Operation.ADD_VALUE)
					, EquipmentSlotGroup.MAINHAND)
				.build())
		);
	}
	
	/**
	 * Reporting zero damage means no durability is ever taken, so onBroken is never reached.
	 */
	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack
		, int amount
		, @Nullable T entity
		, Consumer<Item> onBroken) {
		return 0;
	}

	@Override
	public boolean isDamageable(ItemStack stack) {
		return false;
	}

	@Override
	public int getDamage(ItemStack stack) {
		return 0;
	}
	
	//攻击目标可禁用盾牌格挡吗
	@Override
	public boolean canDisableShield(ItemStack stack
		, ItemStack shield
		, LivingEntity entity
		, LivingEntity attacker) {
		return true;
	}
	
	//使用这个物品破坏一个方块
	public boolean mineBlock(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull BlockState state
		, @NotNull BlockPos pos
		, @NotNull LivingEntity player) {
			// Breaking a block leaves the stack at full durability.
			stack.setDamageValue(0);
			return true;
	}

	@Override
	public boolean canPerformAction(ItemStack stack
		, ItemAbility toolAction) {
		// Only the default sword abilities are allowed, whatever the tier.
		return ItemAbilities.DEFAULT_SWORD_ACTIONS.contains(toolAction);
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack
		, Player player
		, Entity entity) {
		
		Level level = player.level();
	
		// Hunger and saturation are raised to 20 on both client and server, before the side check,
		// so the client shows the refill at once.
		if(player.getFoodData().getFoodLevel() < 20){
			player.getFoodData().setFoodLevel(20);
		}
		if(player.getFoodData().getSaturationLevel() < 20){
			player.getFoodData().setSaturation(20);
		}
		// A negative amount lowers stored exhaustion by 20.
		player.getFoodData().addExhaustion(-20);
	
		// Damage and the sweep run only on the server.
		if (!level.isClientSide && (level instanceof ServerLevel)) {
			
			ServerLevel serverLevel = (ServerLevel)level;
			
			// GENERIC_KILL damage with the player as its source is shared by the sweep loop and
			// the main target.
			DamageSource ultimate = new DamageSource(player.level().registryAccess().
				registryOrThrow(Registries.DAMAGE_TYPE).
				getHolderOrThrow(DamageTypes.GENERIC_KILL),player);
		
			// Crit effects and the sweep sound play only when the struck entity is living.
			if (entity instanceof LivingEntity) {
				player.crit(entity);
				player.magicCrit(entity);
				ModHelper.sweepAndSound(serverLevel,player);
			}

			// The vanilla sweep box is grown by 1 block on each side. XP orbs, dropped items, the
			// player and the main target are skipped. Other non-living entities still go to
			// tryKill, but get no crit effects.
			for(Entity entities: player.level().getEntitiesOfClass(Entity.class,player.getMainHandItem().getSweepHitBox(player,entity).inflate(1))){
				if (!(entities instanceof ExperienceOrb) && !(entities instanceof ItemEntity)
					&& entities != player && entities != entity){
					if(entities instanceof LivingEntity){
						if(entities.isAlive()){
							player.crit(entities);
							player.magicCrit(entities);
						}
					}
					ModHelper.tryKill(entities,ultimate);
				}
			}
			// The main target is handled last, after the area loop.
			ModHelper.tryKill(entity,ultimate);
		}
		// Returning true stops the normal attack from following this one.
		return true;
	}

	//使用这个物品对一个实体攻击
	@Override
	public boolean hurtEnemy(@NotNull ItemStack stack
		, @NotNull LivingEntity target
		, @NotNull LivingEntity attacker) {
		//不会扣耐久
		stack.setDamageValue(0);
		// Reports the hit as done. The stack is reset to full durability.
		return true;
	}
	
	@Override
	public void inventoryTick(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull Entity entity
		, int slot
		, boolean selected) {
		//设置攻速
		if (selected) {
			// The mixin accessor raises the attack strength timer to 100,000,000 whenever it is
			// lower, so the held sword always reads as fully charged.
			if (entity instanceof LivingEntityAccessor convPlayer) {
				int attackStrengthLimit = 100_000_000;
				if(convPlayer.attackStrengthTimerGetter() < attackStrengthLimit){
					convPlayer.attackStrengthTimerSetter(attackStrengthLimit);
				}
			}
		}
		//锋利10
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS),stack) < 10
		){
			
			// The old entry is removed before level 10 is written, so the stack holds a single
			// Sharpness entry. Level 5 is raised to 10, while level 12 fails the test and is left
			// alone.
			ModHelper.removeEnchant(stack,Enchantments.SHARPNESS);
			ModHelper.enchant(stack, Enchantments.SHARPNESS
				,10
				,world);
			// The parent tick runs once more for each enchantment topped up here, on top of the
			// final call.
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//横扫之刃10
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.SWEEPING_EDGE),stack) < 10
		){
			
			ModHelper.removeEnchant(stack,Enchantments.SWEEPING_EDGE);
			ModHelper.enchant(stack, Enchantments.SWEEPING_EDGE
				,10
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//抢夺10
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.LOOTING),stack) < 10
		){
			
			ModHelper.removeEnchant(stack,Enchantments.LOOTING);
			ModHelper.enchant(stack, Enchantments.LOOTING
				,10
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//耐久10
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING),stack) < 10
		){
			
			ModHelper.removeEnchant(stack,Enchantments.UNBREAKING);
			ModHelper.enchant(stack, Enchantments.UNBREAKING
				,10
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		
		// Durability is reset every inventory tick, whether or not any enchantment was changed.
		stack.setDamageValue(0);
		super.inventoryTick(stack,world,entity,slot,selected);
	}
	
	
}
