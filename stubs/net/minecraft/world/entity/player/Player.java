// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.mixin.PlayerAccessor;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** A player: inventory, food, abilities, attacking. Creative mode is abilities.instabuild. */
public abstract class Player extends LivingEntity implements PlayerAccessor {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    private int sleepCounter;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED)
                .add(Attributes.BLOCK_INTERACTION_RANGE)
                .add(Attributes.ENTITY_INTERACTION_RANGE)
                .add(Attributes.SWEEPING_DAMAGE_RATIO);
    }

    /** PlayerTickEvent.Pre, the living tick, then every stack of the inventory gets its inventoryTick. */
    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        if (isSleeping()) {
            sleepCounter = Math.min(sleepCounter + 1, 100);
        }
        super.tick();
        inventory.tick();
    }

    /** A dead player stays (dying) until it respawns. */
    @Override
    protected void tickDeath() {
        deathTime = Math.min(deathTime + 1, 20);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Sends the abilities to the client. */
    public void onUpdateAbilities() {
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    // equipment lives in the inventory

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** Each armor piece wears by a quarter of the damage (at least 1). */
    @Override
    protected void hurtArmor(DamageSource source, float damage) {
        if (damage <= 0.0F) {
            return;
        }
        int wear = (int) Math.max(1.0F, damage / 4.0F);
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.getItem() instanceof ArmorItem) {
                stack.hurtAndBreak(wear, this, slot);
            }
        }
    }

    // attacking

    /**
     * The held item's onLeftClickEntity first (true ends the attack); else a player attack, then the item's hurtEnemy,
     * then a charged hit with a stack that can sweep hurts the others in its sweep hit box.
     */
    public void attack(Entity target) {
        ItemStack stack = getMainHandItem();
        if (stack.getItem().onLeftClickEntity(stack, this, target)) {
            return;
        }
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        boolean sweep = getAttackStrengthScale(0.5F) > 0.9F && stack.canPerformAction(ItemAbilities.SWORD_SWEEP);
        resetAttackStrengthTicker();
        if (target.hurt(damageSources().playerAttack(this), damage)) {
            if (target instanceof LivingEntity living) {
                stack.hurtEnemy(living, this);
            }
            if (sweep) {
                float sweepDamage = 1.0F + (float) getAttributeValue(Attributes.SWEEPING_DAMAGE_RATIO) * damage;
                for (LivingEntity other : level().getEntitiesOfClass(LivingEntity.class, stack.getSweepHitBox(this, target))) {
                    if (other != this && other != target) {
                        other.hurt(damageSources().playerAttack(this), sweepDamage);
                    }
                }
            }
        }
    }

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
    }

    public float getAttackStrengthScale(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    /** NeoForge: the attacker's held item decides whether the blocking shield is disabled. */
    @Override
    protected void blockUsingShield(LivingEntity attacker) {
        ItemStack weapon = attacker.getMainHandItem();
        if (weapon.getItem().canDisableShield(weapon, useItem, this, attacker)) {
            disableShield();
        }
    }

    /** Crit particles. */
    public void crit(Entity target) {
    }

    /** Enchanted-hit particles. */
    public void magicCrit(Entity target) {
    }

    /** The shield goes on cooldown (cooldowns are not kept here) and stops blocking. */
    public void disableShield() {
        stopUsingItem();
        level().broadcastEntityEvent(this, (byte) 30);
    }

    // items

    /** The ammunition the weapon would shoot: held first, then the inventory; creative players always have an arrow. */
    public ItemStack getProjectile(ItemStack weapon) {
        if (!(weapon.getItem() instanceof ProjectileWeaponItem projectileWeapon)) {
            return ItemStack.EMPTY;
        }
        Predicate<ItemStack> supported = projectileWeapon.getAllSupportedProjectiles();
        if (supported.test(getItemInHand(InteractionHand.OFF_HAND))) {
            return getItemInHand(InteractionHand.OFF_HAND);
        }
        if (supported.test(getItemInHand(InteractionHand.MAIN_HAND))) {
            return getItemInHand(InteractionHand.MAIN_HAND);
        }
        for (ItemStack stack : inventory.items) {
            if (supported.test(stack)) {
                return stack;
            }
        }
        return hasInfiniteMaterials() ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    @Override
    public void startSleeping(BlockPos pos) {
        super.startSleeping(pos);
        sleepCounter = 0;
    }

    /** Statistics are not kept here. */
    public void awardStat(Stat<?> stat) {
    }

    public void awardStat(Stat<?> stat, int amount) {
    }

    /** A message on the player's screen (action bar when overlay). */
    public void displayClientMessage(Component message, boolean overlay) {
    }

    // PlayerAccessor, as Mixin weaves it

    @Override
    public int sleepCounterGetter() {
        return sleepCounter;
    }

    @Override
    public void sleepCounterSetter(int ticks) {
        sleepCounter = ticks;
    }
}
