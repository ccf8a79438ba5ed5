/*
 * A bow for a NeoForge mod with a steeper charge curve, a fan-shaped volley, extra hit effects and
 * a boolean stack component "maximumOutput" read through ModHelper. When that flag is set, the bow
 * takes no wear, always fires at the 1.45 power cap and tags its arrows for a large flat damage
 * bonus. use() starts drawing, releaseUsing() turns hold time into power and calls shoot(), and
 * shoot() spawns arrows carrying persistent-data tags. The nested handler reads those tags when a
 * player's projectile hurts a living entity. inventoryTick() raises some enchantment levels while
 * the stack is ticked in an inventory.
 */
package com.teltavel.woh.heaven_block.item.weapon.range;

import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitherizedDiamondBowItem extends BowItem {
    /**
     * Returned by getDefaultProjectileRange().
     */
    public static final int DEFAULT_RANGE = 25;

    public WitherizedDiamondBowItem() {
        super(new Item.Properties().rarity(Rarity.RARE).stacksTo(1).durability(4096).fireResistant());
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return 32;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // releaseUsing() subtracts the ticks left from this to get the ticks held; for example, a
        // release with 71980 ticks left means 20 ticks of charge.
        return 72000;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.BOW;
    }

    /** Charge curve of this bow, capped at 1.45 instead of 1.0 */
    public static float getPowerForTime(int charge) {
        // Full draw comes fast: charge 5 gives 1.0, charge 6 gives (1.44+2.4)/3 = 1.28, and charge
        // 7 gives about 1.587, which is clamped to 1.45.
        float power = (float)charge / 5.0F;
        power = (power * power + power * 2.0F) / 3.0F;
        if (power > 1.45F) {
            power = 1.45F;
        }
        return power;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        // The tooltip line appears only when the stack has the flag set.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) list.add(Component.translatable("tip.heaven_block.maximum_output").withStyle(ChatFormatting.GRAY).withStyle(ChatFormatting.ITALIC));
    }

    @Override
    public <T extends LivingEntity> int damageItem(@NotNull ItemStack stack, int amount, @Nullable T entity, @NotNull Consumer<Item> onBroken) {
        // With the flag set, the stack takes no wear and reports zero damage; isDamageable and
        // getDamage below apply the same check.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) return 0;
        return super.damageItem(stack, amount, entity, onBroken);
    }

    @Override
    public boolean isDamageable(@NotNull ItemStack stack) {
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) return false;
        return super.isDamageable(stack);
    }

    @Override
    public int getDamage(@NotNull ItemStack stack) {
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) return 0;
        return super.getDamage(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Ammo counts only if the player's inventory supplies a projectile this bow accepts.
        boolean hasAmmo = !player.getProjectile(itemstack).isEmpty();

        // An Infinity level above zero counts as ammo even when there are no arrows.
        if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.INFINITY), itemstack) > 0) hasAmmo = true;

        // A non-null result from the nock event replaces the normal outcome and is returned
        // unchanged.
        InteractionResultHolder<ItemStack> ret = EventHooks.onArrowNock(itemstack, level, player, hand, hasAmmo);
        if (ret != null) return ret;

        // Players with infinite materials can draw without ammo; anyone else without ammo fails
        // here.
        if (!player.hasInfiniteMaterials() && !hasAmmo) return InteractionResultHolder.fail(itemstack);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int pTimeLeft) {
        if (entity instanceof Player player) {
            ItemStack arrowStack = player.getProjectile(stack);
            // With Infinity, a fresh arrow stack stands in for the inventory projectile, so draw()
            // works from a plain arrow.
            if (EnchantmentHelper.getItemEnchantmentLevel(ModHelper.getEnchantmentHolder(player, Enchantments.INFINITY), stack) > 0) arrowStack = new ItemStack(Items.ARROW);

            if (!arrowStack.isEmpty()) {
                int useTime = this.getUseDuration(stack, entity) - pTimeLeft;
                // The loose event may change the charge, and a negative result cancels the shot.
                useTime = EventHooks.onArrowLoose(stack, level, player, useTime, !arrowStack.isEmpty());
                if (useTime < 0) return;

                float power = getPowerForTime(useTime); /* 结果介于0-1.45之间*/
                // The flag ignores hold time and fixes power at the cap.
                if (ModHelper.getBooleanComponent(stack, "maximumOutput")) power = 1.45F;

                // Only a zero charge falls below this. One tick gives 0.2, which becomes
                // (0.04+0.4)/3 ≈ 0.147 and fires.
                if (power < 0.1D) return;
                List<ItemStack> list = draw(stack, arrowStack, player);
                // Projectiles spawn only on the server side, with velocity power×3 (at most 4.35)
                // and no inaccuracy. Arrows are critical only at the 1.45 cap.
                if (level instanceof ServerLevel serverlevel && !list.isEmpty())
                    shoot(serverlevel, player, player.getUsedItemHand(), stack, list, power * 3.0F, 0.0F, power >= 1.45F, null);
                // The pitch rises with power, plus a random variation.
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
                player.awardStat(Stats.ITEM_USED.get(this));
            }
        }
    }

    @SuppressWarnings("AlibabaUndefineMagicConstant")
    @Override
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack stack, List<ItemStack> projectileList, float vel, float inAcc, boolean isCrit, @javax.annotation.Nullable LivingEntity target) {
        // Spread comes only from enchantment processing of a base of 0, so a bow whose
        // enchantments add no spread stacks every arrow on the same line.
        float spread = EnchantmentHelper.processProjectileSpread(level, stack, shooter, 0.0F);
        // The step splits the total width 2×spread evenly. With 3 arrows and a spread of 10, the
        // step is 10 and the offset is 0.
        float angleStep = projectileList.size() == 1 ? 0.0F : 2.0F * spread / (projectileList.size() - 1);
        float angleOffset = (float)((projectileList.size() - 1) % 2) * angleStep / 2.0F;
        float side = 1.0F;

        for (int i = 0; i < projectileList.size(); i++) {
            ItemStack itemstack = projectileList.get(i);
            if (!itemstack.isEmpty()) {
                // Arrows alternate sides outward from the centre. With 3 arrows this gives 0, -10,
                // then +10. With 2 arrows and a spread of 10, the step is 20 and the offset is 10,
                // giving +10 and -10.
                float angle = angleOffset + side * (float)((i + 1) / 2) * angleStep;
                side = -side;
                Projectile projectile = this.createProjectile(level, shooter, stack, itemstack, isCrit);
                this.shootProjectile(shooter, projectile, i, vel, inAcc, angle, target);
                level.addFreshEntity(projectile);

                // The damage handler below acts on increaseDamage2. These tags are written after
                // the entity is added, in the same call.
                projectile.getPersistentData().putBoolean("increaseDamage1", true);
                projectile.getPersistentData().putBoolean("increaseDamage2", true);

                // Each non-empty projectile costs durability unless the flag is set. When it is
                // set, the arrow gets its own maximumOutput tag instead.
                if (!ModHelper.getBooleanComponent(stack, "maximumOutput")) stack.hurtAndBreak(this.getDurabilityUse(itemstack), shooter, LivingEntity.getSlotForHand(hand));
                else projectile.getPersistentData().putBoolean("maximumOutput", true);

                // If that wear broke the bow, the rest of the volley is dropped.
                if (stack.isEmpty()) return;
            }
        }
    }

    @Override
    public @NotNull Predicate<ItemStack> getAllSupportedProjectiles() {
        // Only arrows are accepted; other projectiles such as fireworks are not.
        return ARROW_ONLY;
    }

    @Override
    public int getDefaultProjectileRange() {
        return DEFAULT_RANGE;
    }

    @SuppressWarnings({"AlibabaUndefineMagicConstant"})
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int pSlotId, boolean pIsSelected) {
        // Power 5–6 is raised to 7, and levels up to 4, or 7 and above, stay as they are. Likewise
        // Unbreaking 3–6 and Piercing 4–6 become 7, and Quick Charge 3–4 becomes 5. Each upgrade
        // also calls super.
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.POWER), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.POWER), stack) > 4) {
            ModHelper.removeEnchant(stack, Enchantments.POWER);
            ModHelper.enchant(stack, Enchantments.POWER, 7, world);
            super.inventoryTick(stack, world, entity, pSlotId, pIsSelected);
        }
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.UNBREAKING), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.UNBREAKING);
            ModHelper.enchant(stack, Enchantments.UNBREAKING, 7, world);
            super.inventoryTick(stack, world, entity, pSlotId, pIsSelected);
        }
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PIERCING), stack) < 7 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.PIERCING), stack) > 3) {
            ModHelper.removeEnchant(stack, Enchantments.PIERCING);
            ModHelper.enchant(stack, Enchantments.PIERCING, 7, world);
            super.inventoryTick(stack, world, entity, pSlotId, pIsSelected);
        }
        if(EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.QUICK_CHARGE), stack) < 5 && EnchantmentHelper.getTagEnchantmentLevel(ModHelper.getEnchantmentHolder(entity, Enchantments.QUICK_CHARGE), stack) > 2) {
            ModHelper.removeEnchant(stack, Enchantments.QUICK_CHARGE);
            ModHelper.enchant(stack, Enchantments.QUICK_CHARGE, 5, world);
            super.inventoryTick(stack, world, entity, pSlotId, pIsSelected);
        }
        // With the flag set, any wear is reset every inventory tick.
        if (ModHelper.getBooleanComponent(stack, "maximumOutput")) stack.setDamageValue(0);
        super.inventoryTick(stack, world, entity, pSlotId, pIsSelected);
    }


    @EventBusSubscriber(modid = "heaven_block")
    public static class witherizedAbilityHandler {
        /**
         * Highest priority makes this run before handlers registered at lower priority, so they
         * see the altered damage.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingDamageEvent.Pre event) {
            // The handler acts only when a player's projectile hits a living entity. The
            // projectile's tags decide everything after this, so projectiles without them are
            // ignored.
            if (!(event.getEntity() instanceof LivingEntity entity) ||
                    !(event.getSource().getEntity() instanceof Player player) ||
                    !(event.getSource().getDirectEntity() instanceof Projectile projectile)) return;
            if (projectile.getPersistentData().getBoolean("increaseDamage2")) {
                if (player.hasEffect(MobEffects.DAMAGE_BOOST)) {
                    int Amp = Math.abs(player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
                    // Strength adds twice its amplifier before the multipliers. Example: amplifier
                    // 1 on a 10 damage hit against a mob gives 12, then 15.23, then about 24.64.
                    // The same hit against a player gives 14, then 16.8.
                    event.setNewDamage(event.getNewDamage() + Amp * 2);
                }

                if (event.getEntity() instanceof Player) {
                    event.setNewDamage(event.getNewDamage() + 2);
                    event.setNewDamage(event.getNewDamage() * 1.2F);
                } else {
                    event.setNewDamage(event.getNewDamage() + 3.23F);
                    event.setNewDamage(event.getNewDamage() * 1.618F);
                }
                // The target's remaining invulnerability is cut to at most 15 ticks.
                if (ModHelper.getRemainInvulTick(entity) > 15) ModHelper.setRemainInvulTick(entity, 15);
                // A living shooter is healed by 2, and food and saturation each rise by 1, capped
                // at 20.
                if (player.getHealth() > 0) player.setHealth(player.getHealth() + 2);
                player.getFoodData().setFoodLevel(Math.min(player.getFoodData().getFoodLevel() + 1, 20));
                player.getFoodData().setSaturation(Math.min(player.getFoodData().getSaturationLevel() + 1, 20));
            }

            // These flat bonuses are added after the multipliers, so they are not scaled: 10000
            // against players and 25000 against other entities.
            if (projectile.getPersistentData().getBoolean("maximumOutput")) {
                if (event.getEntity() instanceof Player) {
                    event.setNewDamage(event.getNewDamage() + 10000);
                } else {
                    event.setNewDamage(event.getNewDamage() + 25000);
                }
            }
        }
    }
}
