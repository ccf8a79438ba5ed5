// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

import com.teltavel.woh.heaven_block.mixin.LivingEntityAccessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/** A living entity: health, absorption, attributes, effects, equipment, the hurt and death flow. */
public abstract class LivingEntity extends Entity implements LivingEntityAccessor {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};

    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, List<AppliedModifier>> equipmentModifiers = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private float health;
    private float absorptionAmount;
    public int hurtTime;
    public int hurtDuration;
    public int deathTime;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public int removeArrowTime;
    public int removeStingerTime;
    private int arrowCount;
    private int stingerCount;
    protected float lastHurt;
    protected int lastHurtByPlayerTime;
    @Nullable
    protected Player lastHurtByPlayer;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    protected boolean dead;
    protected int deathScore;
    protected int attackStrengthTicker;
    protected int noActionTime;
    @Nullable
    private BlockPos sleepingPos;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT);
    }

    // the tick

    @Override
    public void tick() {
        // Unlike Minecraft, no movement, AI, air or fall handling happens here; only the timers,
        // effects, item use and equipment shown below are ticked.
        super.tick();
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (isDeadOrDying()) {
            tickDeath();
        }
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        } else {
            lastHurtByPlayer = null;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        tickEffects();
        attackStrengthTicker++;
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        updatingUsingItem();
        if (health > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
        detectEquipmentUpdates();
    }

    /** Twenty ticks after death the body is removed. */
    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    private void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect()) == instance && !instance.tick(this)) {
                activeEffects.remove(instance.getEffect());
                instance.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    /** Puts the attribute modifiers of what is worn and held on the entity (the game does it at the end of each tick). */
    private void detectEquipmentUpdates() {
        for (List<AppliedModifier> applied : equipmentModifiers.values()) {
            for (AppliedModifier modifier : applied) {
                AttributeInstance instance = attributes.getInstance(modifier.attribute());
                if (instance != null) {
                    instance.removeModifier(modifier.id());
                }
            }
        }
        equipmentModifiers.clear();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.isEmpty()) {
                continue;
            }
            List<AppliedModifier> applied = new ArrayList<>();
            for (ItemAttributeModifiers.Entry entry : stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
                AttributeInstance instance = attributes.getInstance(entry.attribute());
                if (entry.slot().test(slot) && instance != null) {
                    instance.addOrUpdateTransientModifier(entry.modifier());
                    applied.add(new AppliedModifier(entry.attribute(), entry.modifier().id()));
                }
            }
            equipmentModifiers.put(slot, applied);
        }
    }

    private record AppliedModifier(Holder<Attribute> attribute, ResourceLocation id) {
    }

    // hurt and death

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) {
            return false;
        }
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        amount = Math.max(incoming.getAmount(), 0.0F);
        // a raised shield stops the hit (what bypasses armor bypasses shields too); the attacker may disable it
        if (amount > 0.0F && isBlocking() && !source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            if (source.getDirectEntity() instanceof LivingEntity attacker) {
                blockUsingShield(attacker);
            }
            return false;
        }
        if (isSleeping()) {
            stopSleeping();
        }
        noActionTime = 0;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        // Unlike Minecraft, hurt applies no knockback from the attacker and plays no hurt sound
        // here, so motion only changes through calls to knockback.
        Entity attacker = source.getEntity();
        if (attacker instanceof Player player) {
            lastHurtByPlayerTime = 100;
            lastHurtByPlayer = player;
        }
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        level().broadcastDamageEvent(this, source);
        // Unlike Minecraft, no totem of undying is checked here, so falling to zero health always
        // reaches die.
        if (isDeadOrDying()) {
            die(source);
        }
        lastDamageSource = source;
        lastDamageStamp = level().getGameTime();
        return true;
    }

    /** Armor, Resistance and Protection cut the damage; LivingDamageEvent.Pre may change it; absorption takes it first, then health. */
    protected void actuallyHurt(DamageSource source, float amount) {
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        float damage = Math.max(pre.getNewDamage(), 0.0F);
        float absorbed = Math.min(damage, getAbsorptionAmount());
        setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        float toHealth = damage - absorbed;
        if (toHealth > 0.0F) {
            combatTracker.recordDamage(source, toHealth);
            setHealth(getHealth() - toHealth);
            gameEvent(GameEvent.ENTITY_DAMAGE);
        }
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            hurtArmor(source, amount);
            amount = CombatRules.getDamageAfterAbsorb(this, amount, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        }
        return amount;
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.BYPASSES_EFFECTS)) {
            return amount;
        }
        MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
        if (resistance != null && !source.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
            int kept = 25 - (resistance.getAmplifier() + 1) * 5;
            amount = Math.max(amount * kept / 25.0F, 0.0F);
        }
        if (amount <= 0.0F) {
            return 0.0F;
        }
        if (source.is(DamageTypeTags.BYPASSES_ENCHANTMENTS)) {
            return amount;
        }
        if (level() instanceof ServerLevel serverLevel) {
            float protection = EnchantmentHelper.getDamageProtection(serverLevel, this, source);
            if (protection > 0.0F) {
                amount = CombatRules.getDamageAfterMagicAbsorb(amount, protection);
            }
        }
        return amount;
    }

    protected void blockUsingShield(LivingEntity attacker) {
    }

    /** Worn armor wears from hits (players). */
    protected void hurtArmor(DamageSource source, float damage) {
    }

    /** Posts LivingDeathEvent; a cancelled death leaves the entity as the handlers left it. */
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        if (isRemoved() || dead) {
            return;
        }
        Entity killer = source.getEntity();
        LivingEntity killCredit = getKillCredit();
        if (deathScore >= 0 && killCredit != null) {
            killCredit.awardKillScore(this, deathScore, source);
        }
        if (isSleeping()) {
            stopSleeping();
        }
        dead = true;
        combatTracker.recheckStatus();
        if (level() instanceof ServerLevel serverLevel && (killer == null || killer.killedEntity(serverLevel, this))) {
            gameEvent(GameEvent.ENTITY_DIE);
            dropAllDeathLoot(serverLevel, source);
            createWitherRose(killCredit);
        }
        level().broadcastEntityEvent(this, (byte) 3);
        setPose(Pose.DYING);
    }

    /** Loot tables are data the stand-in does not have: nothing drops. */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
    }

    /** Only the wither's victims leave a wither rose, and there is no wither here. */
    protected void createWitherRose(@Nullable LivingEntity killer) {
    }

    @Nullable
    public LivingEntity getKillCredit() {
        return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob;
    }

    public CombatTracker getCombatTracker() {
        return combatTracker;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public void setLastHurtByPlayer(@Nullable Player player) {
        lastHurtByPlayer = player;
        lastHurtByPlayerTime = tickCount;
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        double length = Math.sqrt(x * x + z * z);
        if (strength > 0.0 && length > 1.0E-5) {
            hurtMarked = true;
            Vec3 motion = getDeltaMovement();
            // The upward part is always applied here, capped at 0.4; Minecraft applies it only
            // when the entity is on the ground, and NeoForge first posts LivingKnockBackEvent,
            // which this stub does not.
            setDeltaMovement(new Vec3(motion.x / 2.0 - x / length * strength,
                    Math.min(0.4, motion.y / 2.0 + strength), motion.z / 2.0 - z / length * strength));
        }
    }

    public void setNoActionTime(int ticks) {
        noActionTime = ticks;
    }

    // health

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        // Unlike NeoForge, no LivingHealEvent is posted, so listeners cannot change or cancel a
        // heal.
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    /** Kept within [0, MAX_ABSORPTION]. */
    public void setAbsorptionAmount(float amount) {
        absorptionAmount = Math.max(0.0F, Math.min(amount, getMaxAbsorption()));
    }

    public float getMaxAbsorption() {
        return (float) getAttributeValue(Attributes.MAX_ABSORPTION);
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    // attributes

    public AttributeMap getAttributes() {
        return attributes;
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    // effects

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    /**
     * Unlike NeoForge, no MobEffectEvent.Applicable or MobEffectEvent.Added is posted, so
     * listeners cannot refuse or see a new effect.
     */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffectInstance current = activeEffects.get(instance.getEffect());
        if (current == null) {
            activeEffects.put(instance.getEffect(), instance);
            instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
            return true;
        }
        if (current.update(instance)) {
            current.getEffect().value().addAttributeModifiers(attributes, current.getAmplifier());
            return true;
        }
        return false;
    }

    /**
     * NeoForge posts a cancellable MobEffectEvent.Remove first; this stub posts nothing, so any
     * call for an active effect removes it.
     */
    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.value().removeAttributeModifiers(attributes);
        }
        return removed != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) {
            removeEffect(effect);
        }
        return any;
    }

    // equipment and hands

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** Feet, legs, chest, head. */
    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            armor.add(getItemBySlot(slot));
        }
        return armor;
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Only an ArmorItem gets its own slot here; in Minecraft other equippable items such as a
        // shield (offhand) or an elytra (chest) get theirs too, which this stub sends to MAINHAND.
        return stack.getItem() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public boolean canDisableShield() {
        return getMainHandItem().getItem() instanceof AxeItem;
    }

    public void swing(InteractionHand hand) {
        // The swing length is fixed at 6 ticks here, and a swing restarts from its third tick;
        // Minecraft shortens it with Haste, lengthens it with Mining Fatigue and restarts at half
        // of that length.
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    public int getArrowCount() {
        return arrowCount;
    }

    public void setArrowCount(int count) {
        arrowCount = count;
    }

    public void setStingerCount(int count) {
        stingerCount = count;
    }

    // using items (bows, food)

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // Unlike NeoForge, no item-use start event is posted, so the duration is the stack's own
        // and the use cannot be cancelled.
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** A shield raised: an item in use with the BLOCK animation. */
    public boolean isBlocking() {
        // Unlike Minecraft, a shield counts as raised from the first tick of use, and hurt lets it
        // stop a hit from any side; the game waits a few ticks of use and blocks only hits coming
        // from in front.
        return isUsingItem() && useItem.getUseAnimation() == UseAnim.BLOCK;
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    /** Letting go of the use key (a bow shoots). */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) {
            useItem.releaseUsing(level(), this, getUseItemRemainingTicks());
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    private void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        // Unlike Minecraft, the item's onUseTick is not called on each tick of use here.
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining == 0) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) {
                setItemInHand(usedHand, result);
            }
            stopUsingItem();
        }
    }

    // sleeping

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
        setPose(Pose.SLEEPING);
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
    }

    public void stopSleeping() {
        sleepingPos = null;
        setPose(Pose.STANDING);
    }

    // sounds (nothing is heard here)

    protected float getSoundVolume() {
        return 1.0F;
    }

    @Nullable
    protected SoundEvent getDeathSound() {
        return null;
    }

    public float getVoicePitch() {
        return (random.nextFloat() - random.nextFloat()) * 0.2F + (isBaby() ? 1.5F : 1.0F);
    }

    // LivingEntityAccessor, as Mixin weaves it: each method backed by the field or method it names

    @Override
    public void lastHurtDamageValueSetter(float amount) {
        lastHurt = amount;
    }

    @Override
    public void lastHurtByPlayerTimeSetter(int ticks) {
        lastHurtByPlayerTime = ticks;
    }

    @Override
    public void lastDamageSourceSetter(DamageSource damageSource) {
        lastDamageSource = damageSource;
    }

    @Override
    public void lastHurtTimeStampSetter(long gameTime) {
        lastDamageStamp = gameTime;
    }

    @Override
    public boolean deathStateGetter() {
        return dead;
    }

    @Override
    public void deathStateSetter(boolean dead) {
        this.dead = dead;
    }

    @Override
    public int deathScoreGetter() {
        return deathScore;
    }

    @Override
    public int attackStrengthTimerGetter() {
        return attackStrengthTicker;
    }

    @Override
    public void attackStrengthTimerSetter(int ticks) {
        attackStrengthTicker = ticks;
    }

    @Override
    public float soundVolumeGetter() {
        return getSoundVolume();
    }

    @Nullable
    @Override
    public SoundEvent deathSoundGetter() {
        return getDeathSound();
    }

    @Override
    public void reDropAllDeathLoot(ServerLevel level, DamageSource damageSource) {
        dropAllDeathLoot(level, damageSource);
    }

    @Override
    public void reCreateWitherRose(@Nullable LivingEntity killCredit) {
        createWitherRose(killCredit);
    }
}
