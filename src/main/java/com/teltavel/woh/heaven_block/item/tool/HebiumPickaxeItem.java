/*
 * Holds the hebium tier and the shared builders for attributes and item properties. The hoe,
 * shovel and paxel also use them, and this class is itself an indestructible pickaxe. Each sibling
 * passes its own damage and speed into attributes, wraps the result with properties, and calls
 * upgradeEnchantments from its inventory tick. Because of that, a change to any of these
 * package-private helpers reaches every one of them. As a pickaxe it mines at full speed
 * everything except blocks that belong only to other tools' tags, and it drops items exactly where
 * it mines fast.
 */
package com.teltavel.woh.heaven_block.item.tool;

import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;
import com.teltavel.woh.heaven_block.util.ModTags;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.SimpleTier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HebiumPickaxeItem extends PickaxeItem {
    /**
     * This speed is shared with the tier; at 65536, any block this tool is fast on breaks in one
     * tick.
     */
    private static final float SPEED = 65536.0F;
    /** The tier all five hebium tools are made of. */
    static final Tier TIER = new SimpleTier(ModTags.Block.INCORRECT_FOR_ULTIMATE_TOOL, Integer.MAX_VALUE, SPEED, 127.0F, 127,
            () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()));

    public HebiumPickaxeItem() {
        // Both values are added to a player's bases: damage 1 + 120 = 121, and attack speed 4 -
        // 1.62 = 2.38.
        super(TIER, properties(attributes(120.0, -1.62)));
    }

    /** A hebium tool's attack damage and speed, and its 4 more blocks of reach. */
    static ItemAttributeModifiers.Builder attributes(double attackDamage, double attackSpeed) {
        // Every modifier uses ADD_VALUE and applies only in the main hand, so it adds to the
        // holder's base value instead of scaling it.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.BLOCK_INTERACTION_RANGE,
                        new AttributeModifier(BASE_ATTACK_SPEED_ID, 4.0, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND);
    }

    /** Unbreakable, epic and fire resistant, with the given attributes. */
    static Item.Properties properties(ItemAttributeModifiers.Builder attributes) {
        // The Integer.MAX_VALUE durability gives the stack a damage value that the overrides below
        // keep at 0. Fire resistance keeps a dropped tool from burning.
        return new Item.Properties()
                .durability(Integer.MAX_VALUE)
                .rarity(Rarity.EPIC)
                .attributes(attributes.build())
                .fireResistant();
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity,
                                                   @NotNull Consumer<Item> onBroken) {
        // Any wear request is absorbed: returning 0 leaves the stack's damage untouched.
        return 0;
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        // Reported as not damageable, so wear paths that check this skip the stack.
        return false;
    }

    @Override
    public int getDamage(@NotNull ItemStack stack) {
        // Always reads as undamaged, whatever damage value the stack stores.
        return 0;
    }

    @Override
    public float getDestroySpeed(@NotNull ItemStack stack, @NotNull BlockState state) {
        // && binds tighter than ||, so the slow speed of 9 applies only to a block that is in
        // another tool's tag, is not in the pickaxe tag, and is neither reinforced deepslate nor a
        // beacon. For example, dirt (shovel tag) gives 9, stone gives 65536, and a block in no
        // tool tag also gives 65536.
        return !state.is(BlockTags.MINEABLE_WITH_PICKAXE) &&
                !state.is(Blocks.REINFORCED_DEEPSLATE) &&
                !state.is(Blocks.BEACON) &&
                (state.is(BlockTags.MINEABLE_WITH_HOE) ||
                        state.is(BlockTags.MINEABLE_WITH_AXE) ||
                        state.is(BlockTags.MINEABLE_WITH_SHOVEL) ||
                        state.is(BlockTags.SWORD_EFFICIENT)) ? 9.0F : SPEED;
    }

    @Override
    public boolean isCorrectToolForDrops(@NotNull ItemStack stack, @NotNull BlockState state) {
        // This is the exact complement of the slow case above, so a block drops its items
        // precisely when this pickaxe mines it at 65536. Reinforced deepslate and beacons always
        // count, even if they were also in another tool's tag.
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) ||
                state.is(Blocks.REINFORCED_DEEPSLATE) ||
                state.is(Blocks.BEACON) ||
                !state.is(BlockTags.MINEABLE_WITH_HOE) &&
                        !state.is(BlockTags.MINEABLE_WITH_AXE) &&
                        !state.is(BlockTags.MINEABLE_WITH_SHOVEL) &&
                        !state.is(BlockTags.SWORD_EFFICIENT);
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Resets any damage that reached the stack by other routes; true marks the hit as handled.
        stack.setDamageValue(0);
        return true;
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, @NotNull Level world, @NotNull BlockState state,
                             @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        // Damage is cleared after every mined block.
        stack.setDamageValue(0);
        return true;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        // Upkeep comes before the parent tick, on every tick the stack sits in an inventory.
        upgradeEnchantments(stack, world, entity);
        super.inventoryTick(stack, world, entity, slot, selected);
    }

    /** Every hebium tool keeps sharpness, efficiency, fortune and unbreaking at 10 and its damage at 0 */
    static void upgradeEnchantments(ItemStack stack, Level world, Entity entity) {
        // Each of the four enchantments is checked in turn. A level below 10, including 0 when it
        // is absent, is replaced by removing the old entry and then applying level 10. A level
        // above 10 is left as it is.
        for (ResourceKey<Enchantment> ench : List.of(Enchantments.SHARPNESS, Enchantments.EFFICIENCY, Enchantments.FORTUNE, Enchantments.UNBREAKING)) {
            if (EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, ench), stack) < 10) {
                ModHelper.removeEnchant(stack, ench);
                ModHelper.enchant(stack, ench, 10, world);
            }
        }
        // This runs every tick whether or not anything was upgraded, so damage set by other code
        // lasts at most until the next inventory tick.
        stack.setDamageValue(0);
    }
}
