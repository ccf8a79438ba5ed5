/*
 * Drives the mod's tools and weapons through a server level and checks their numbers: mining
 * speed, which blocks give drops, wear, enchantment levels after a tick, damage, sweeps, hit
 * cooldown and shield disabling. Each test opens a level with open, equips an item through hold,
 * spawns targets through mob, then calls attack, mineBlock or level ticks and asserts the results.
 * The three tool families share assertFamily, which reads its tools, speeds and wear in a fixed
 * axe, pickaxe, shovel, hoe, paxel order that the OWN and OTHER block tables follow as well. The
 * two charged sword tests share assertSwordSweeps.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.init.ModItems;
import com.teltavel.woh.heaven_block.util.ModHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

import org.junit.jupiter.api.Test;

class ToolAndWeaponTest {
    /**
     * Index i holds the block that tool i of a family should mine well (OWN) and one it should not
     * (OTHER), in axe, pickaxe, shovel, hoe, paxel order, so the paxel at index 4 pairs oak log
     * with hay block.
     */
    private static final Block[] OWN = {Blocks.OAK_LOG, Blocks.STONE, Blocks.DIRT, Blocks.HAY_BLOCK, Blocks.OAK_LOG};
    private static final Block[] OTHER = {Blocks.STONE, Blocks.DIRT, Blocks.STONE, Blocks.STONE, Blocks.HAY_BLOCK};
    /**
     * Order matters: assertFamily enchants entry e at level 5 - e and compares it with
     * upgraded[e].
     */
    private static final List<ResourceKey<Enchantment>> UPGRADED =
            List.of(Enchantments.SHARPNESS, Enchantments.EFFICIENCY, Enchantments.FORTUNE, Enchantments.UNBREAKING);

    /**
     * Loads the game before opening the level; the player it returns is the holder and attacker in
     * every test.
     */
    private static ServerPlayer open() {
        Main.load();
        return Main.openLevel();
    }

    /**
     * Puts a fresh one-item stack in the main hand, then ticks the player's level the given number
     * of times, so 0 only equips. The stack itself is returned, so later asserts read its damage
     * and components after use.
     */
    private static ItemStack hold(ServerPlayer player, Item item, int ticks) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        for (int i = 0; i < ticks; i++) {
            player.serverLevel().tick();
        }
        return stack;
    }

    /**
     * Minecraft's setHealth clamps to the maximum health, so the maximum is raised first; without
     * that, the 100-health endermen of the witherized sword test would start at 40. Mobs stand at
     * y 0.
     */
    private static <T extends LivingEntity> T mob(ServerPlayer player, EntityType<T> type, double x, double z, float health) {
        T mob = type.create(player.level());
        mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        mob.setHealth(health);
        mob.setPos(x, 0, z);
        player.level().addFreshEntity(mob);
        return mob;
    }

    // speeds on own/other block; wear after one block and one hit; levels from Sharpness 5, Efficiency 4, Fortune 3, Unbreaking 2
    private static void assertFamily(ServerPlayer player, Item[] tools, float[] speeds, boolean paxelFitsAll, int[] wear, int... upgraded) {
        ServerLevel level = player.serverLevel();
        // Per tool: speed on both blocks, drops, then wear from mining one OWN block and hitting a
        // 40-health enderman at x 2. For the metalized axe this reads 12 on oak log, 2 on stone,
        // and damage 3 after the block and the hit.
        for (int i = 0; i < 5; i++) {
            ItemStack stack = hold(player, tools[i], 1);
            BlockState own = OWN[i].defaultBlockState();
            BlockState other = OTHER[i].defaultBlockState();
            assertEquals(speeds[2 * i], stack.getDestroySpeed(own), tools[i].toString());
            assertEquals(speeds[2 * i + 1], stack.getDestroySpeed(other), tools[i].toString());
            assertTrue(stack.isCorrectToolForDrops(own));
            // Only the paxel may be the correct tool for its OTHER block, and only when
            // paxelFitsAll is set; every other tool must fail there.
            assertEquals(i == 4 && paxelFitsAll, stack.isCorrectToolForDrops(other), tools[i].toString());
            stack.mineBlock(level, own, new BlockPos(0, -1, 0), player);
            player.attack(mob(player, EntityType.ENDERMAN, 2, 0, 40));
            assertEquals(wear[i], stack.getDamageValue(), tools[i].toString());
            // The worn stack must still be there as one item.
            assertEquals(1, stack.getCount());
        }
        // The paxel must offer all four digging actions.
        for (ItemAbility ability : List.of(ItemAbilities.AXE_DIG, ItemAbilities.PICKAXE_DIG, ItemAbilities.SHOVEL_DIG, ItemAbilities.HOE_DIG)) {
            assertTrue(new ItemStack(tools[4]).canPerformAction(ability));
        }
        // Each tool gets a fresh enchanted stack in inventory slots 1 to 5, and levels are read
        // back only after one level tick, so the expected upgrade happens during that tick. With
        // upgraded 7, 4, 5, 2, Sharpness 5 becomes 7 and Fortune 3 becomes 5 while Efficiency and
        // Unbreaking stay.
        for (int i = 0; i < 5; i++) {
            ItemStack stack = new ItemStack(tools[i]);
            for (int e = 0; e < 4; e++) {
                stack.enchant(ModHelper.getEnchantmentHolder(level, UPGRADED.get(e)), 5 - e);
            }
            player.getInventory().items.set(i + 1, stack);
        }
        level.tick();
        for (int i = 0; i < 5; i++) {
            for (int e = 0; e < 4; e++) {
                // Reads the stack back from the inventory rather than the local variable, so a
                // stack replaced during the tick is checked too.
                assertEquals(upgraded[e], player.getInventory().items.get(i + 1).getEnchantments()
                        .getLevel(ModHelper.getEnchantmentHolder(level, UPGRADED.get(e))), tools[i] + " " + UPGRADED.get(e));
            }
        }
    }

    @Test
    void metalizedSkeletalToolsMineWearAndUpgrade() {
        ServerPlayer player = open();
        Item[] tools = {ModItems.METALIZED_SKELETAL_AXE.get(), ModItems.METALIZED_SKELETAL_PICKAXE.get(), ModItems.METALIZED_SKELETAL_SHOVEL.get(),
                ModItems.METALIZED_SKELETAL_HOE.get(), ModItems.METALIZED_SKELETAL_PAXEL.get()};
        // a block wears 1; a hit wears 2 (digger) or 1 (paxel)
        assertFamily(player, tools, new float[]{12, 2, 12, 2, 12, 2, 12, 2, 30, 9}, false, new int[]{3, 3, 3, 3, 2}, 7, 4, 5, 2);
    }

    @Test
    void witherizedDiamondToolsMineWearAndUpgradeAndStopWearing() {
        ServerPlayer player = open();
        Item[] tools = {ModItems.WITHERIZED_DIAMOND_AXE.get(), ModItems.WITHERIZED_DIAMOND_PICKAXE.get(), ModItems.WITHERIZED_DIAMOND_SHOVEL.get(),
                ModItems.WITHERIZED_DIAMOND_HOE.get(), ModItems.WITHERIZED_DIAMOND_PAXEL.get()};
        // a hit wears 1 (own hurtEnemy) + 2 (digger), the pickaxe has only the digger's, the paxel only its own
        assertFamily(player, tools, new float[]{21, 9, 21, 9, 21, 9, 21, 9, 162, 162}, true, new int[]{4, 3, 4, 4, 2}, 7, 4, 7, 2);

        // With maximumOutput set, the paxel breaks obsidian at 65536, takes no wear from a block
        // or a hit, and stops being damageable at all.
        ItemStack paxel = hold(player, tools[4], 0);
        ModHelper.putBooleanComponent(paxel, "maximumOutput", true);
        assertEquals(65536, paxel.getDestroySpeed(Blocks.OBSIDIAN.defaultBlockState()));
        paxel.mineBlock(player.serverLevel(), Blocks.OBSIDIAN.defaultBlockState(), new BlockPos(0, -1, 0), player);
        player.attack(mob(player, EntityType.ENDERMAN, 2, 0, 40));
        assertEquals(0, paxel.getDamageValue());
        assertFalse(paxel.isDamageableItem());

        // autoRepair takes the axe from damage 100 back to 0 within one level tick.
        ItemStack axe = hold(player, tools[0], 0);
        axe.setDamageValue(100);
        ModHelper.putBooleanComponent(axe, "autoRepair", true);
        player.serverLevel().tick();
        assertEquals(0, axe.getDamageValue());
    }

    @Test
    void hebiumToolsMineEverythingFastNeverWearAndGoToTen() {
        ServerPlayer player = open();
        Item[] tools = {ModItems.HEBIUM_AXE.get(), ModItems.HEBIUM_PICKAXE.get(), ModItems.HEBIUM_SHOVEL.get(), ModItems.HEBIUM_HOE.get(),
                ModItems.HEBIUM_PAXEL.get()};
        // Every Hebium tool reads 65536 on its own block, the paxel on hay too, and 9 elsewhere;
        // nothing wears, and all four enchantments end at 10.
        assertFamily(player, tools, new float[]{65536, 9, 65536, 9, 65536, 9, 65536, 9, 65536, 65536}, true, new int[]{0, 0, 0, 0, 0},
                10, 10, 10, 10);
        for (Item tool : tools) {
            assertFalse(new ItemStack(tool).isDamageableItem());
        }
    }

    @Test
    void combatCaneCapsInvulnerabilityAtElevenAndNeverWears() {
        ServerPlayer player = open();
        ItemStack cane = hold(player, ModItems.COMBAT_CANE.get(), 1);
        LivingEntity target = mob(player, EntityType.ENDERMAN, 2, 0, 40);
        LivingEntity beside = mob(player, EntityType.ENDERMAN, 3, 0, 40);
        // A first hit must leave the target's invulnerable window at 11 ticks.
        player.attack(target);
        assertEquals(11, target.invulnerableTime);
        // Two more hits, each one tick later, land inside that 11-tick window; the expected 28 is
        // 40 minus three full hits of 4, so none is cut short by it.
        for (int i = 0; i < 2; i++) {
            player.serverLevel().tick();
            player.attack(target);
        }
        // three hits of 1 + 3, one tick apart
        assertEquals(28, target.getHealth());
        assertEquals(0, cane.getDamageValue());
        assertFalse(cane.isDamageableItem());
        // Without sneaking the cane cannot sweep, and the enderman at x 3 keeps 40.
        assertFalse(cane.canPerformAction(ItemAbilities.SWORD_SWEEP));
        assertEquals(40, beside.getHealth());
        // The sweep check runs after sneaking is set and one level tick has passed.
        player.setShiftKeyDown(true);
        player.serverLevel().tick();
        assertTrue(cane.canPerformAction(ItemAbilities.SWORD_SWEEP));
        // a sneaking hit sweeps the one beside for 1
        player.attack(target);
        assertEquals(39, beside.getHealth());
    }

    @Test
    void hebiumSwordKillsTargetAndSweepAndFillsFood() {
        ServerPlayer player = open();
        ServerLevel level = player.serverLevel();
        ItemStack sword = hold(player, ModItems.HEBIUM_SWORD.get(), 1);
        // Food 3 and saturation 0 make the refill to 20 and 20 visible.
        player.getFoodData().setFoodLevel(3);
        player.getFoodData().setSaturation(0);
        // Target at x 2, near at x 4, the skeleton at (2, 0, 2), the diamond drop at z 1 and the
        // arrow at z -1 all sit close to the hit; far at x 8 must stay untouched.
        LivingEntity target = mob(player, EntityType.ENDERMAN, 2, 0, 40);
        LivingEntity near = mob(player, EntityType.ENDERMAN, 4, 0, 40);
        LivingEntity skeleton = mob(player, EntityType.SKELETON, 2, 2, 20);
        LivingEntity far = mob(player, EntityType.ENDERMAN, 8, 0, 40);
        ItemEntity drop = new ItemEntity(level, 2, 0, 1, new ItemStack(Items.DIAMOND));
        level.addFreshEntity(drop);
        Arrow arrow = EntityType.ARROW.create(level);
        arrow.setPos(2, 0, -1);
        level.addFreshEntity(arrow);

        player.attack(target);
        assertEquals(20, player.getFoodData().getFoodLevel());
        assertEquals(20, player.getFoodData().getSaturationLevel());
        for (LivingEntity killed : List.of(target, near, skeleton)) {
            assertTrue(killed.isDeadOrDying());
        }
        // The hit clears the arrow but must leave the item drop.
        assertTrue(arrow.isRemoved());
        assertFalse(drop.isRemoved());
        assertEquals(40, far.getHealth());
        // The dead mobs are expected to be removed only after the next level tick.
        level.tick();
        for (LivingEntity killed : List.of(target, near, skeleton)) {
            assertTrue(killed.isRemoved());
        }
        assertEquals(20, player.getHealth());
        // The sword was made with no enchantment added by the test, yet after the one-tick hold it
        // carries Sweeping Edge 10.
        assertEquals(10, sword.getEnchantments().getLevel(ModHelper.getEnchantmentHolder(level, Enchantments.SWEEPING_EDGE)));
    }

    // a charged hit with Sweeping Edge 3: the target, the one beside it, a skeleton that dies outright, and one out of reach
    private static void assertSwordSweeps(Item item, EntityType<? extends LivingEntity> skeletonType, float health, float hit, float sweep) {
        ServerPlayer player = open();
        ItemStack sword = new ItemStack(item);
        sword.enchant(ModHelper.getEnchantmentHolder(player, Enchantments.SWEEPING_EDGE), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        LivingEntity target = mob(player, EntityType.ENDERMAN, 2, 0, health);
        LivingEntity near = mob(player, EntityType.ENDERMAN, 3, 0, health);
        LivingEntity skeleton = mob(player, skeletonType, 2, 1, 20);
        LivingEntity far = mob(player, EntityType.ENDERMAN, 8, 0, health);
        // Five ticks with the sword held let the attack charge, unlike the one-tick hold in the
        // weak attack test.
        for (int i = 0; i < 5; i++) {
            player.serverLevel().tick();
        }
        player.attack(target);
        assertEquals(health - hit, target.getHealth(), 1e-3F);
        // Metalized: 40 - 20.416 * 5/6 leaves 22.987 on near; witherized: 100 - 72.552 * 7/8
        // leaves 36.517.
        assertEquals(health - hit * sweep, near.getHealth(), 1e-3F);
        assertTrue(skeleton.isDeadOrDying());
        assertEquals(health, far.getHealth());
        // One swing that hits three mobs still wears the sword by only 1.
        assertEquals(1, sword.getDamageValue());
    }

    @Test
    void metalizedSkeletalSwordHitsAndSweeps() {
        // (10 + 2) * 1.618 + 1; the sweep takes 5/6 of it (Sweeping Edge raised from 3 to 5)
        assertSwordSweeps(ModItems.METALIZED_SKELETAL_SWORD.get(), EntityType.SKELETON, 40, 20.416F, 5F / 6);
    }

    @Test
    void witherizedDiamondSwordHitsSweepsAndKillsSkeletons() {
        // (30 + 2) * 2.236 + 1; the sweep takes 7/8 of it (Sweeping Edge raised from 3 to 7)
        assertSwordSweeps(ModItems.WITHERIZED_DIAMOND_SWORD.get(), EntityType.WITHER_SKELETON, 100, 72.552F, 7F / 8);
    }

    @Test
    void weakAttackSkipsTheSweepUnlessMaximumOutput() {
        ServerPlayer player = open();
        hold(player, ModItems.METALIZED_SKELETAL_SWORD.get(), 1);
        LivingEntity target = mob(player, EntityType.ENDERMAN, 2, 0, 40);
        LivingEntity near = mob(player, EntityType.ENDERMAN, 3, 0, 40);
        // After one tick the swing is weak: the target still loses the full 20.416, but the
        // enderman beside it is not swept.
        player.attack(target);
        assertEquals(40 - 20.416F, target.getHealth(), 1e-3F);
        assertEquals(40, near.getHealth());

        // A fresh witherized sword with maximumOutput sweeps with no tick to charge, kills the
        // enderman beside its target and takes no wear; these mobs sit at z 5, away from the first
        // pair.
        ItemStack sword = hold(player, ModItems.WITHERIZED_DIAMOND_SWORD.get(), 0);
        ModHelper.putBooleanComponent(sword, "maximumOutput", true);
        LivingEntity second = mob(player, EntityType.ENDERMAN, 2, 5, 40);
        LivingEntity beside = mob(player, EntityType.ENDERMAN, 3, 5, 40);
        player.attack(second);
        assertTrue(beside.isDeadOrDying());
        assertEquals(0, sword.getDamageValue());
    }

    @Test
    void witherizedSwordWaitsThreeTicksBetweenHits() {
        ServerPlayer player = open();
        hold(player, ModItems.WITHERIZED_DIAMOND_SWORD.get(), 5);
        LivingEntity target = mob(player, EntityType.ENDERMAN, 2, 0, 200);
        // Trace: the first hit lands; the second in the same tick and the third two ticks later do
        // nothing; the fourth, three ticks after the first, lands again. The 200-health target
        // survives both 72.552 hits.
        player.attack(target);
        player.attack(target);
        player.serverLevel().tick();
        player.serverLevel().tick();
        player.attack(target);
        assertEquals(200 - 72.552F, target.getHealth(), 1e-3F);
        player.serverLevel().tick();
        player.attack(target);
        assertEquals(200 - 2 * 72.552F, target.getHealth(), 1e-3F);
    }

    @Test
    void caneDisablesARaisedShieldFromItsHoldersStrengthTwoOrSharpnessFive() {
        ServerPlayer player = open();
        ServerLevel level = player.serverLevel();
        // A second player stands at x 2, with a shield raised in its off hand.
        ServerPlayer blocker = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Blocker"));
        blocker.setPos(2, 0, 0);
        level.addFreshEntity(blocker);
        ItemStack shield = new ItemStack(Items.SHIELD);
        blocker.setItemInHand(InteractionHand.OFF_HAND, shield);
        shield.use(level, blocker, InteractionHand.OFF_HAND);
        ItemStack cane = hold(player, ModItems.COMBAT_CANE.get(), 1);
        // A bare cane hit must leave the shield up.
        player.attack(blocker);
        assertTrue(blocker.isBlocking());
        // Amplifier 1 is Strength II, lasting 200 ticks, with ambient and particles off.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 1, false, false));
        player.attack(blocker);
        assertFalse(blocker.isBlocking());
        player.removeAllEffects();
        // The shield is raised again before the Sharpness 5 hit is tested.
        shield.use(level, blocker, InteractionHand.OFF_HAND);
        cane.enchant(ModHelper.getEnchantmentHolder(level, Enchantments.SHARPNESS), 5);
        player.attack(blocker);
        assertFalse(blocker.isBlocking());
        // None of the three hits got through: the blocker keeps its full 20.
        assertEquals(20, blocker.getHealth());
    }
}
