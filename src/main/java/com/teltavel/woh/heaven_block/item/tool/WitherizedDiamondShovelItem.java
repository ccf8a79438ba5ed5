/*
 * A shovel with a custom tier and a fixed mining speed. It can be switched into a no-wear mode by
 * a boolean "autoRepair" component on the stack, which ModHelper reads. When that flag is set,
 * damageItem reports no durability loss, and hits, block breaks and every inventory tick reset the
 * stack's damage to 0. While the stack sits in an inventory, its Sharpness, Efficiency, Fortune
 * and Unbreaking enchantments are also raised to level 7 once they pass a set threshold.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondShovelItem extends ShovelItem {
	
	/**
	 * Used twice: as the tier's attack damage bonus and as the main-hand ADD_VALUE attack-damage
	 * modifier.
	 */
	private static final float DAMAGE = 18f;
	/**第一个参数 Tag */
	public WitherizedDiamondShovelItem() {
		// SimpleTier arguments in order: the tag of blocks this tier cannot harvest, 3755 uses,
		// mining speed 21, damage bonus, enchantability 32, and a lazy supplier of repair
		// ingredients (diamond, wither skeleton skull, or the mod's ingot).
		super(new SimpleTier(ModTags.Block.INCORRECT_FOR_WITHERIZED_DIAMOND_TOOL,
			3755,21f,DAMAGE,32,
			() -> Ingredient.of(Items.DIAMOND, Items.WITHER_SKELETON_SKULL, ModItems.WITHERIZED_DIAMOND_INGOT.get())),
		new Item.Properties().rarity(Rarity.RARE).attributes(ItemAttributeModifiers.builder().
				add(Attributes.ATTACK_DAMAGE
					,new AttributeModifier(BASE_ATTACK_DAMAGE_ID
						,DAMAGE
						,AttributeModifier.Operation.ADD_VALUE)
					,EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED
					,new AttributeModifier(BASE_ATTACK_SPEED_ID
						,-0.62
						,AttributeModifier.Operation.ADD_VALUE)
					,EquipmentSlotGroup.MAINHAND)
				.add(Attributes.BLOCK_INTERACTION_RANGE
					,new AttributeModifier(BASE_ATTACK_SPEED_ID
						,2.2
						,AttributeModifier.Operation.ADD_VALUE)
					,EquipmentSlotGroup.MAINHAND)
				.build())
			.fireResistant());
	}
	
	/**
	 * Returning 0 with "autoRepair" set means no durability is removed. Otherwise the amount goes
	 * through the inherited damage handling unchanged.
	 */
	@Override
	public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack
		, int amount
		, @Nullable T entity
		, @NotNull Consumer<Item> onBroken) {
		if (ModHelper.getBooleanComponent(stack,"autoRepair")) {
			return 0;
		}
		return super.damageItem(stack, amount, entity, onBroken);
	}
	
	@Override
	public float getDestroySpeed(@NotNull ItemStack itemStack, @NotNull BlockState blockState) {
		// Shovel-mineable blocks get 21, which matches the tier speed. Every other block gets a
		// flat 9 instead of the usual slow default.
		return blockState.is(BlockTags.MINEABLE_WITH_SHOVEL)
		? 21f
		: 9f;
	}

	@Override
	public boolean isCorrectToolForDrops(@NotNull ItemStack stack, BlockState state) {
		// Harvesting is decided only by the vanilla shovel tag; the tier's incorrect-blocks tag is
		// not consulted here.
		return state.is(BlockTags.MINEABLE_WITH_SHOVEL);
	}
	
	//手持攻击生物
	@Override
	public boolean hurtEnemy(@NotNull ItemStack stack
		, @NotNull LivingEntity target
		, @NotNull LivingEntity attacker) {
		// Only player attackers change the stack. Hits by mobs holding the shovel leave its
		// durability untouched.
		if (attacker instanceof Player player) {
			if (!ModHelper.getBooleanComponent(stack,"autoRepair")) {
				if(!player.isCreative()){
					if(target.isAlive() && target instanceof LivingEntity){
						// One point of wear per hit on a living target, and only outside creative
						// mode.
						stack.hurtAndBreak(1,player, EquipmentSlot.MAINHAND);
					}
				}
			}else {
				// In auto-repair mode each hit also wipes any damage already on the stack.
				stack.setDamageValue(0);
			}
		}
		return true;
	}
	
	//手持破坏方块
	@Override
	public boolean mineBlock(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull BlockState state
		, @NotNull BlockPos pos
		, @NotNull LivingEntity player) {
		if (player instanceof Player convPlayer) {
			if (!ModHelper.getBooleanComponent(stack,"autoRepair")) {
				// Blocks with zero hardness, which break instantly, cost no durability.
				if (state.getDestroySpeed(world, pos) != 0.0F) {
					if(!convPlayer.isCreative()){
						stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
					}
				}
			}else{
				stack.setDamageValue(0);
			}
		}
		return true;
	}
	
	//持有物品时
	@Override
	public void inventoryTick(@NotNull ItemStack stack
		, @NotNull Level world
		, @NotNull Entity entity
		, int slot
		, boolean selected) {
		//锋利7
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS),	stack) < 7
			&& EnchantmentHelper.getTagEnchantmentLevel(
				ModHelper.getEnchantmentHolder(entity, Enchantments.SHARPNESS),stack) > 4
			) {
			
			// Sharpness 5 or 6 is replaced with 7. Example: Sharpness V passes both checks (5 < 7
			// and 5 > 4), so it becomes VII. Sharpness IV, or anything already at 7 or more, is
			// left alone, which keeps this from re-running every tick.
			ModHelper.removeEnchant(stack, Enchantments.SHARPNESS);
			ModHelper.enchant(stack, Enchantments.SHARPNESS
				,7
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//效率7
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY),stack) < 7
			&& EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.EFFICIENCY),stack) > 4
		){
			// Efficiency uses the same 5–6 window as Sharpness.
			ModHelper.removeEnchant(stack, Enchantments.EFFICIENCY);
			ModHelper.enchant(stack, Enchantments.EFFICIENCY
				,7
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//时运7
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE),stack) < 7
			&& EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.FORTUNE),stack) > 2
		){
			// Fortune uses a wider window: any level from 3 to 6 becomes 7, so Fortune III (3 > 2)
			// is upgraded.
			ModHelper.removeEnchant(stack, Enchantments.FORTUNE);
			ModHelper.enchant(stack, Enchantments.FORTUNE
				,7
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//耐久7
		if (EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING),stack) < 7
			&& EnchantmentHelper.getTagEnchantmentLevel(
			ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING),stack) > 2
		){
			// Unbreaking also upgrades from levels 3 to 6.
			ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
			ModHelper.enchant(stack, Enchantments.UNBREAKING
				,7
				,world);
			super.inventoryTick(stack,world,entity,slot,selected);
		}
		//如果自动修复
		if (ModHelper.getBooleanComponent(stack,"autoRepair"))
			stack.setDamageValue(0);
		super.inventoryTick(stack,world,entity,slot,selected);
	}
	
}
