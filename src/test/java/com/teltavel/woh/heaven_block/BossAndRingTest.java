/*
 * Exercises the mod's bosses and its ring items in a level opened through Main.openLevel. It
 * checks base attribute values, damage taken and dealt, healing over ticks, and the switch between
 * Diavolo's two forms. spawn() uses an egg on a block and fetches the new entity from the space
 * above it, and tick() advances the whole level. diavolo() builds on spawn() to place the battle
 * boss at x 20, tick once, and raise the player's attack damage to 1000. Every test opens its own
 * level and sets health, time of day, or the boss's persistent "damageSkipper" value itself before
 * the ticks or hits that read it.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltavel.woh.heaven_block.entity.custom.living.BattleBossEntity;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class BossAndRingTest {
    /**
     * The expected names keep the colour codes around the text, so comparing getString output also
     * checks the formatting.
     */
    private static final String DEVIL = ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET;
    private static final String FINAL_FORM = ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET;

    /**
     * The egg is used on the block at (x, 64, 0), so the entity stands at y 65, and the query box
     * covers exactly that block space. get(0) throws if nothing is found there, which fails the
     * test at once.
     */
    private static <T extends LivingEntity> T spawn(ServerPlayer player, Item egg, Class<T> type, int x) {
        ItemStack stack = new ItemStack(egg);
        stack.useOn(new UseOnContext(player.level(), player, InteractionHand.MAIN_HAND, stack, new BlockPos(x, 64, 0)));
        return player.level().getEntitiesOfClass(type, new AABB(x, 65, 0, x + 1, 66, 1)).get(0);
    }

    /**
     * Each level tick advances every entity in the level together, along with its timers,
     * regeneration and hurt cooldowns.
     */
    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /**
     * Reads the base value, not the value after modifiers, so effects or equipment do not change
     * what the tests compare. The entity must carry the attribute.
     */
    private static double base(LivingEntity entity, Holder<Attribute> attribute) {
        return entity.getAttribute(attribute).getBaseValue();
    }

    /**
     * The tests read the boss's first-form stats only after this one level tick. The player's 1000
     * attack makes each player hit exceed the damage cap that the asserts expect.
     */
    private static BattleBossEntity diavolo(ServerPlayer player) {
        BattleBossEntity boss = spawn(player, ModItems.DIAVOLO_SPAWN_EGG.get(), BattleBossEntity.class, 20);
        player.serverLevel().tick();
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1000);
        return boss;
    }

    @Test
    void diavoloFightsInTwoPhases() {
        ServerPlayer player = Main.openLevel();
        ServerLevel level = player.serverLevel();
        BattleBossEntity boss = diavolo(player);
        // The maximum health base is 2000, but the game clamps maximum health to 1024, which is
        // why full health reads 1024 below.
        assertTrue(boss.isBaby());
        assertEquals(DEVIL, boss.getCustomName().getString());
        assertEquals(200, base(boss, Attributes.ATTACK_DAMAGE));
        assertEquals(2000, base(boss, Attributes.MAX_HEALTH));
        assertEquals(20, base(boss, Attributes.ARMOR_TOUGHNESS));
        assertEquals(0.6, base(boss, Attributes.KNOCKBACK_RESISTANCE));
        assertEquals(0.2, base(boss, Attributes.MOVEMENT_SPEED));
        player.attack(boss);
        // 1000 after armor 840, * 0.7, capped at 61, * 0.8 rounded
        assertEquals(1024 - 49, boss.getHealth());

        // The ten ticks let the hurt cooldown from the previous hit run out, so the next hit
        // counts fully. That hit, at 40 health, turns the boss into its final form, and the form
        // change restores health to the clamped maximum of 1024.
        boss.setHealth(40);
        tick(level, 10);
        player.attack(boss);
        assertFalse(boss.isBaby());
        assertEquals(FINAL_FORM, boss.getCustomName().getString());
        assertEquals(1024, boss.getHealth());
        assertEquals(475, base(boss, Attributes.ATTACK_DAMAGE));
        assertEquals(2200, base(boss, Attributes.MAX_HEALTH));
        assertEquals(0.3, base(boss, Attributes.MOVEMENT_SPEED));
        assertEquals(2, base(boss, Attributes.KNOCKBACK_RESISTANCE));

        // After another cooldown, a 1000 hit on the final form costs it only 9 health.
        tick(level, 10);
        float health = boss.getHealth();
        player.attack(boss);
        assertEquals(health - 9, boss.getHealth());
        // Diavolo's hit of 10 on a mob takes 16.2 from its skip phase (915) on, besides its extra hits
        float[] taken = new float[2];
        // Each pass hits a fresh skeleton, with health raised to 1024, once with the skip counter
        // at 914 and once at 915. Any extra hits the boss adds are the same in both passes, so
        // subtracting the two isolates the change at 915, which is 6.2.
        for (int i = 0; i < 2; i++) {
            boss.getPersistentData().putLong("damageSkipper", 914 + i);
            Skeleton target = EntityType.SKELETON.create(level);
            target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1024);
            target.setHealth(1024);
            level.addFreshEntity(target);
            target.hurt(boss.damageSources().mobAttack(boss), 10);
            taken[i] = 1024 - target.getHealth();
        }
        assertEquals(16.2F - 10, taken[1] - taken[0], 1e-3F);
        // With the counter at 915, even a 2000 hit leaves the boss's health unchanged.
        boss.getPersistentData().putLong("damageSkipper", 915);
        tick(level, 10);
        health = boss.getHealth();
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2000);
        player.attack(boss);
        assertEquals(health, boss.getHealth());

        // A skeleton placed next to the boss at x 21 hits it. The skeleton ends up dead or dying,
        // and the boss loses nothing.
        Skeleton skeleton = EntityType.SKELETON.create(level);
        skeleton.setPos(21, 65, 0);
        level.addFreshEntity(skeleton);
        skeleton.doHurtTarget(boss);
        assertTrue(skeleton.isDeadOrDying());
        assertEquals(health, boss.getHealth());
    }

    @Test
    void diavoloStatsFollowTheDifficulty() {
        // Each difficulty gets a fresh level, so the stats read reflect only the difficulty set
        // here.
        for (Difficulty difficulty : new Difficulty[]{Difficulty.EASY, Difficulty.HARD}) {
            boolean easy = difficulty == Difficulty.EASY;
            ServerPlayer player = Main.openLevel();
            player.level().setDifficulty(difficulty);
            BattleBossEntity boss = diavolo(player);
            assertEquals(easy ? 90 : 9000, base(boss, Attributes.ATTACK_DAMAGE));
            assertEquals(easy ? 0 : 20, base(boss, Attributes.ARMOR_TOUGHNESS));
            assertEquals(easy ? 1900 : 2300, base(boss, Attributes.MAX_HEALTH));
            assertEquals(easy ? 0.3 : 1, base(boss, Attributes.KNOCKBACK_RESISTANCE));
            // At 1 health, one player hit is enough to switch the boss into its final form. On
            // hard, the final form's attack base becomes infinite.
            boss.setHealth(1);
            player.attack(boss);
            assertFalse(boss.isBaby());
            assertEquals(easy ? 250 : Double.POSITIVE_INFINITY, base(boss, Attributes.ATTACK_DAMAGE));
            assertEquals(easy ? 2048 : 4000, base(boss, Attributes.MAX_HEALTH));
            assertEquals(easy ? 0.3 : 0.5, base(boss, Attributes.MOVEMENT_SPEED));
        }
    }

    @Test
    void idleDiavoloHealsAndItsFinalFormFallsBack() {
        ServerPlayer player = Main.openLevel();
        ServerLevel level = player.serverLevel();
        BattleBossEntity boss = diavolo(player);
        // The hit leaves 500 - 49 = 451, and health stays there for 619 ticks. On the 620th tick
        // it jumps by 150 to 601, and within 60 more ticks it reaches the 1024 clamp.
        boss.setHealth(500);
        player.attack(boss);
        tick(level, 619);
        assertEquals(451, boss.getHealth());
        tick(level, 1);
        assertEquals(601, boss.getHealth());
        tick(level, 60);
        assertEquals(1024, boss.getHealth());

        // The final form lasts 600 ticks without being hit. On the next tick the boss is a baby
        // again, with the first-form name.
        boss.setHealth(1);
        player.attack(boss);
        tick(level, 600);
        assertFalse(boss.isBaby());
        tick(level, 1);
        assertTrue(boss.isBaby());
        assertEquals(DEVIL, boss.getCustomName().getString());
    }

    @Test
    void diavoloNeedsNoClientAndPullsTheNearbyPlayerInAfterItsSkipPhase() {
        ServerPlayer player = Main.openLevel();
        // a dedicated server has no client player
        Minecraft.getInstance().player = null;
        BattleBossEntity boss = diavolo(player);
        assertTrue(boss.isBaby());
        // The hit at 1 health brings out the final form. With the player at x 25 and the counter
        // at 1115, one tick moves the player to the centre of the boss's block on x.
        boss.setHealth(1);
        player.attack(boss);
        player.setPos(25, 65, 0);
        boss.getPersistentData().putLong("damageSkipper", 1115);
        tick(player.serverLevel(), 1);
        assertEquals(boss.blockPosition().getX() + 0.5, player.getX());
    }

    @Test
    void diavolosFinalFormHealsOncePerSecondAtNightOnNormal() {
        ServerPlayer player = Main.openLevel();
        BattleBossEntity boss = diavolo(player);
        boss.setHealth(1);
        player.attack(boss);
        // A day time of 13000 is night. The 20 ticks make one second.
        player.serverLevel().setDayTime(13000);
        boss.setHealth(1000);
        tick(player.serverLevel(), 20);
        // 1 each second in the final form, and 1 at night
        assertEquals(1002, boss.getHealth());
    }

    @Test
    void thawneAndTheGuardiansCapDamageShrugOffQuickHitsAndRegenerate() {
        ServerPlayer player = Main.openLevel();
        Item[] eggs = {ModItems.THAWNE_SPAWN_EGG.get(), ModItems.ABEL_SPAWN_EGG.get(), ModItems.SCAR_SPAWN_EGG.get()};
        // Thawne: 840 after armor, * 0.7, capped at 20, * 0.9; Abel: 920 after armor, * 0.8, capped at 30; Scar: as Abel, then * 0.9
        float[] hurt = {1000 - 18, 400 - 30, 600 - 27};
        float[] regenerated = {1 + 7, 1, 1};
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1000);
        LivingEntity[] bosses = new LivingEntity[3];
        for (int i = 0; i < 3; i++) {
            // The three bosses stand at x -20, 0 and 20, so each egg's entity is found alone in
            // its own box.
            bosses[i] = spawn(player, eggs[i], LivingEntity.class, 20 * i - 20);
            player.attack(bosses[i]);
            assertEquals(hurt[i], bosses[i].getHealth());
        }
        // The 2000 hits land before any tick, while the first hits' cooldowns are still running.
        // Health after the 20 ticks shows they removed nothing, and only each boss's regeneration
        // is added: 8 for Thawne, 1 for each guardian.
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2000);
        for (LivingEntity boss : bosses) {
            player.attack(boss);
        }
        tick(player.serverLevel(), 20);
        for (int i = 0; i < 3; i++) {
            assertEquals(hurt[i] + regenerated[i], bosses[i].getHealth());
        }
    }

    @Test
    void switchedOnRingSparesDiavolosExtraHitsAndSuspendsWitherizedArmor() {
        ServerPlayer player = Main.openLevel();
        BattleBossEntity boss = diavolo(player);
        ItemStack ring = new ItemStack(ModItems.OBA_HEBIUM_RING.get());
        // Slot 0 is the selected hotbar slot, so the ring is both held and in the inventory. Each
        // use toggles it, which is checked through the "ring_on" model property and the static set
        // of activated player keys.
        player.getInventory().items.set(0, ring);
        String key = ObaHebiumRingItem.ObaHebun.playerKey(player);
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
        assertEquals(1.0F, ItemProperties.getProperty(ring.getItem(), ResourceLocation.withDefaultNamespace("ring_on")).call(ring, null, player, 0));
        assertTrue(ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key));
        player.hurt(boss.damageSources().mobAttack(boss), 1);
        // the hit, and 2 that Diavolo deals to every target
        assertEquals(17, player.getHealth());
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
        assertEquals(0.0F, ItemProperties.getProperty(ring.getItem(), ResourceLocation.withDefaultNamespace("ring_on")).call(ring, null, player, 0));
        assertFalse(ObaHebiumRingItem.ObaHebun.getPlayersActivatedRing().contains(key));
        player.hurt(boss.damageSources().mobAttack(boss), 1);
        // without the ring, a baby Diavolo on normal adds 2 then 1
        assertEquals(17 - 1 - 2 - 3, player.getHealth());

        // With all four witherized pieces worn and the ring off, a 1000 kill-type hit leaves the
        // player at 1 health. After the ring is switched on and a second passes, the same hit
        // kills.
        player.setHealth(20);
        player.getInventory().armor.set(0, new ItemStack(ModItems.WITHERIZED_DIAMOND_BOOTS.get()));
        player.getInventory().armor.set(1, new ItemStack(ModItems.WITHERIZED_DIAMOND_LEGGINGS.get()));
        player.getInventory().armor.set(2, new ItemStack(ModItems.WITHERIZED_DIAMOND_CHESTPLATE.get()));
        player.getInventory().armor.set(3, new ItemStack(ModItems.WITHERIZED_DIAMOND_HELMET.get()));
        DamageSource kill = player.damageSources().source(DamageTypes.GENERIC_KILL, null, null);
        player.hurt(kill, 1000);
        assertEquals(1, player.getHealth());
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
        tick(player.serverLevel(), 20);
        player.hurt(kill, 1000);
        assertTrue(player.isDeadOrDying());
        // Switches the ring off again, so the static activated set no longer holds this player's
        // key.
        ring.use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    @Test
    void ringPowerSourceInTheMainHandCancelsDamage() {
        ServerPlayer player = Main.openLevel();
        Skeleton skeleton = EntityType.SKELETON.create(player.level());
        player.level().addFreshEntity(skeleton);
        player.getInventory().items.set(0, new ItemStack(ModItems.RING_CENTER_STONE.get()));
        // The stone in the selected slot makes the skeleton's attack report failure and deal
        // nothing.
        assertFalse(skeleton.doHurtTarget(player));
        assertEquals(20, player.getHealth());
        // set(0, EMPTY) returns the stone, which is then put in slot 1. The stone is still carried
        // but no longer held, and the skeleton's attack now deals 2.
        player.getInventory().items.set(1, player.getInventory().items.set(0, ItemStack.EMPTY));
        skeleton.doHurtTarget(player);
        assertEquals(18, player.getHealth());
    }
}
