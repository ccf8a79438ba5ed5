/*
 * Declares the items this mod adds under the heaven_block namespace, each as a deferred entry in
 * one shared register, and connects that register to the mod event bus. Each static field pairs a
 * registry path with a supplier. Suppliers do not run when the class loads; they run when the bus
 * fires the item registry event, which only happens after register has attached ITEMS to the bus.
 * Other code reaches the built items through the DeferredItem handles, whose get() only yields an
 * item after that event has run. The spawn egg suppliers read entity types from ModEntities, so
 * those entity holders must already be bound when the items are constructed.
 */
package com.teltavel.woh.heaven_block.init;

import com.teltavel.woh.heaven_block.init.entity.ModEntities;
import com.teltavel.woh.heaven_block.item.armor.HebiumArmorItem;
import com.teltavel.woh.heaven_block.item.armor.MetalizedSkeletalArmorItem;
import com.teltavel.woh.heaven_block.item.armor.WitherizedDiamondArmorItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockBitItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockChunkItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockDustItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockIngotHighQualityItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockIngotItem;
import com.teltavel.woh.heaven_block.item.custom.artificial_bedrock_item_related.ArtificialBedrockNuggetItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.ArmorGiftItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.FullSetOfNetheriteItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.SoulCoreDiavoloItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.SoulCoreThawneItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.TrophyArmorItem;
import com.teltavel.woh.heaven_block.item.custom.boss_fight_related.TrophySwordItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaCommonItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaRareItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaSuperRareItem;
import com.teltavel.woh.heaven_block.item.custom.gacha_item.GachaUncommonItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.HebiumIngotItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.MetalizedSkeletalIngotItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.OverHardenedStickItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.SupremeDeathStarItem;
import com.teltavel.woh.heaven_block.item.custom.ingot_and_ingredient.WitherizedDiamondIngotItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.BloodDropletItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeSpinningHebium;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeStoneMaskItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.CreativeStoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.SpinningHebiumItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.StoneMaskWithRedstoneOfAjaItem;
import com.teltavel.woh.heaven_block.item.custom.mask_related.SuperAjaItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGildedItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGoldenEnchantedItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaGoldenItem;
import com.teltavel.woh.heaven_block.item.food.RokakakaItem;
import com.teltavel.woh.heaven_block.item.ring_related.ObaHebiumRingItem;
import com.teltavel.woh.heaven_block.item.ring_related.RingPowerSourceItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumAxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumHoeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.HebiumShovelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalAxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalHoeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.MetalizedSkeletalShovelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondAxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondHoeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPaxelItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondPickaxeItem;
import com.teltavel.woh.heaven_block.item.tool.WitherizedDiamondShovelItem;
import com.teltavel.woh.heaven_block.item.weapon.CombatCaneItem;
import com.teltavel.woh.heaven_block.item.weapon.HebiumSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.MetalizedSkeletalSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.WitherizedDiamondSwordItem;
import com.teltavel.woh.heaven_block.item.weapon.range.MetalizedSkeletalBowItem;
import com.teltavel.woh.heaven_block.item.weapon.range.WitherizedDiamondBowItem;
import com.teltavel.woh.vanilla_addition.item.MiniFuelItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state: the register plus one handle per item. The handles are filled in
 * declaration order as the class initialises, and the ordering rules are given on ITEMS and
 * register below.
 */
public class ModItems {
    /**
     * Must stay the first static field. Java runs static initialisers top to bottom, and every
     * field below calls ITEMS.register, so if this field moved lower it would still be null and
     * class loading would fail. The string is the namespace, so an entry registered as
     * "hebium_ingot" gets the full id heaven_block:hebium_ingot.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("heaven_block");

    /**
     * One of only two kinds of entry built inline instead of through a class constructor; the
     * spawn eggs are the other. It is a bare Item with a maximum stack size of 1. Its registry id
     * is item_group_icon, not the field name, and any model or tab lookup has to use that id.
     */
    public static final DeferredItem<Item> CREATIVE_TAB_ICON = ITEMS.register("item_group_icon",
            () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * A constructor reference such as CreativeSpinningHebium::new acts as the supplier. The class
     * must therefore offer a no-argument constructor that builds its own Item.Properties, and the
     * instance is only created when the registry event runs. Registering the same path string
     * twice in this register is rejected with an exception, so every path below must be unique.
     */
    public static final DeferredItem<Item> CREATIVE_SPINNING_HEBIUM = ITEMS.register("creative_spinning_hebium",
            CreativeSpinningHebium::new);

    public static final DeferredItem<Item> CREATIVE_STONEMASK = ITEMS.register("creative_stonemask",
            CreativeStoneMaskItem::new);

    public static final DeferredItem<Item> CREATIVE_STONEMASK_AJA = ITEMS.register("creative_stonemask_with_flawless_redstone_of_aja",
            CreativeStoneMaskWithRedstoneOfAjaItem::new);



    /**
     * The path strings are what the game stores in saved inventories and uses to find models,
     * textures, recipes and loot tables. Renaming one, such as artificial_bedrock_bit, makes
     * existing stacks of it unresolvable and orphans every resource keyed by the old id. Renaming
     * only the Java field is harmless.
     */
    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_BIT = ITEMS.register("artificial_bedrock_bit",
            ArtificialBedrockBitItem::new);

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_DUST = ITEMS.register("artificial_bedrock_dust",
            ArtificialBedrockDustItem::new);

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_CHUNK = ITEMS.register("artificial_bedrock_chunk",
            ArtificialBedrockChunkItem::new);

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_NUGGET = ITEMS.register("artificial_bedrock_nugget",
            ArtificialBedrockNuggetItem::new);

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_INGOT = ITEMS.register("artificial_bedrock_ingot",
            ArtificialBedrockIngotItem::new);

    public static final DeferredItem<Item> ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT = ITEMS.register("artificial_bedrock_high_quality_ingot",
            ArtificialBedrockIngotHighQualityItem::new);



    /**
     * Each gacha tier is its own registry entry, so recipes, tags and loot tables can tell the
     * five ids apart. Whatever separates their behaviour lives in the constructed classes, not
     * here.
     */
    public static final DeferredItem<Item> GACHA_ITEM = ITEMS.register("gacha_item",
            GachaItem::new);

    public static final DeferredItem<Item> GACHA_COMMON_ITEM = ITEMS.register("gacha_item_common",
            GachaCommonItem::new);

    public static final DeferredItem<Item> GACHA_UNCOMMON_ITEM = ITEMS.register("gacha_item_uncommon",
            GachaUncommonItem::new);

    public static final DeferredItem<Item> GACHA_RARE_ITEM = ITEMS.register("gacha_item_rare",
            GachaRareItem::new);

    public static final DeferredItem<Item> GACHA_SUPER_RARE_ITEM = ITEMS.register("gacha_item_super_rare",
            GachaSuperRareItem::new);



    /**
     * The field name and the id differ: code refers to MINI_COAL, but data files and commands must
     * use heaven_block:mini_fuel. The class comes from the vanilla_addition package. It still
     * lands in the heaven_block namespace because that namespace comes from the register used, not
     * from where the class lives.
     */
    public static final DeferredItem<Item> MINI_COAL = ITEMS.register("mini_fuel",
            MiniFuelItem::new);

    public static final DeferredItem<Item> BLOOD_DROPLET = ITEMS.register("blood_droplet",
            BloodDropletItem::new);

    public static final DeferredItem<Item> STONEMASK = ITEMS.register("stonemask",
            StoneMaskItem::new);

    public static final DeferredItem<Item> STONEMASK_AJA = ITEMS.register("stonemask_with_flawless_redstone_of_aja",
            StoneMaskWithRedstoneOfAjaItem::new);

    public static final DeferredItem<Item> SUPER_AJA = ITEMS.register("super_aja",
            SuperAjaItem::new);

    public static final DeferredItem<Item> FULL_NETHERITE_SET = ITEMS.register("full_set_of_netherite",
            FullSetOfNetheriteItem::new);

    public static final DeferredItem<Item> ARMOR_GIFT = ITEMS.register("armor_gift",
            ArmorGiftItem::new);

    public static final DeferredItem<Item> ARMOR_TROPHY = ITEMS.register("trophy_armor",
            TrophyArmorItem::new);

    public static final DeferredItem<Item> SWORD_TROPHY = ITEMS.register("trophy_sword",
            TrophySwordItem::new);

    /**
     * Another name mismatch: the field is RING_CENTER_STONE, while the id and the class both use
     * ring_power_source.
     */
    public static final DeferredItem<Item> RING_CENTER_STONE = ITEMS.register("ring_power_source",
            RingPowerSourceItem::new);



    /**
     * Ingredient items are registered as ordinary entries like the rest. A recipe that uses them
     * has to name the path ids given here, for example heaven_block:witherized_diamond_ingot.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_INGOT = ITEMS.register("metalized_skeletal_ingot",
            MetalizedSkeletalIngotItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_INGOT = ITEMS.register("witherized_diamond_ingot",
            WitherizedDiamondIngotItem::new);

    public static final DeferredItem<Item> SOUL_CORE_THAWNE = ITEMS.register("soul_core_thawne",
            SoulCoreThawneItem::new);

    public static final DeferredItem<Item> SOUL_CORE_DIAVOLO = ITEMS.register("soul_core_diavolo",
            SoulCoreDiavoloItem::new);

    public static final DeferredItem<Item> HEBIUM_INGOT = ITEMS.register("hebium_ingot",
            HebiumIngotItem::new);

    /**
     * The field is DEATH_STAR_ITEM, the id is death_star, and the class is SupremeDeathStarItem;
     * resources follow only the id.
     */
    public static final DeferredItem<Item> DEATH_STAR_ITEM = ITEMS.register("death_star",
            SupremeDeathStarItem::new);

    /**
     * The id supreme_stick matches neither the class name OverHardenedStickItem nor any stick
     * wording in the class, so search for the id, not the class name, when tracing its data files.
     */
    public static final DeferredItem<Item> SUPREME_STICK = ITEMS.register("supreme_stick",
            OverHardenedStickItem::new);

    public static final DeferredItem<Item> SPINNING_HEBIUM = ITEMS.register("spinning_hebium",
            SpinningHebiumItem::new);



    /**
     * The four rokakaka variants are separate ids rather than one item with variants. Any
     * per-variant effect therefore comes from its own class, and each needs its own model and
     * recipe under its id.
     */
    public static final DeferredItem<Item> ROKAKAKA = ITEMS.register("rokakaka",
            RokakakaItem::new);

    public static final DeferredItem<Item> GILDED_ROKAKAKA = ITEMS.register("rokakaka_gilded",
            RokakakaGildedItem::new);

    public static final DeferredItem<Item> GOLDEN_ROKAKAKA = ITEMS.register("rokakaka_golden",
            RokakakaGoldenItem::new);

    public static final DeferredItem<Item> ENCHANTED_GOLDEN_ROKAKAKA = ITEMS.register("rokakaka_golden_enchanted",
            RokakakaGoldenEnchantedItem::new);



    /**
     * Weapons come from no-argument constructors, so damage, speed and tier are fixed inside each
     * class rather than passed in here.
     */
    public static final DeferredItem<Item> COMBAT_CANE = ITEMS.register("combat_cane",
            CombatCaneItem::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_SWORD = ITEMS.register("metalized_skeletal_sword",
            MetalizedSkeletalSwordItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_SWORD = ITEMS.register("witherized_diamond_sword",
            WitherizedDiamondSwordItem::new);

    public static final DeferredItem<Item> HEBIUM_SWORD = ITEMS.register("hebium_sword",
            HebiumSwordItem::new);



    /**
     * The bows follow the same constructor-reference pattern. Any draw or projectile logic sits in
     * their classes.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_BOW = ITEMS.register("metalized_skeletal_bow",
            MetalizedSkeletalBowItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_BOW = ITEMS.register("witherized_diamond_bow",
            WitherizedDiamondBowItem::new);



    /**
     * Each armour piece uses a separate nested type (Helmet, Chestplate, Leggings, Boots) of the
     * material's armour class, one registry entry per slot. Adding a slot means adding both a
     * nested type and a matching entry here.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_HELMET = ITEMS.register("metalized_skeletal_helmet",
            MetalizedSkeletalArmorItem.Helmet::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_CHESTPLATE = ITEMS.register("metalized_skeletal_chestplate",
            MetalizedSkeletalArmorItem.Chestplate::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_LEGGINGS = ITEMS.register("metalized_skeletal_leggings",
            MetalizedSkeletalArmorItem.Leggings::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_BOOTS = ITEMS.register("metalized_skeletal_boots",
            MetalizedSkeletalArmorItem.Boots::new);



    /**
     * Same four-slot layout as the metalized skeletal set. The ids follow the pattern
     * material_slot, which resource files rely on.
     */
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_HELMET = ITEMS.register("witherized_diamond_helmet",
            WitherizedDiamondArmorItem.Helmet::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_CHESTPLATE = ITEMS.register("witherized_diamond_chestplate",
            WitherizedDiamondArmorItem.Chestplate::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_LEGGINGS = ITEMS.register("witherized_diamond_leggings",
            WitherizedDiamondArmorItem.Leggings::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_BOOTS = ITEMS.register("witherized_diamond_boots",
            WitherizedDiamondArmorItem.Boots::new);



    /**
     * Third armour set, with the same structure and id pattern as the two above.
     */
    public static final DeferredItem<Item> HEBIUM_HELMET = ITEMS.register("hebium_helmet",
            HebiumArmorItem.Helmet::new);

    public static final DeferredItem<Item> HEBIUM_CHESTPLATE = ITEMS.register("hebium_chestplate",
            HebiumArmorItem.Chestplate::new);

    public static final DeferredItem<Item> HEBIUM_LEGGINGS = ITEMS.register("hebium_leggings",
            HebiumArmorItem.Leggings::new);

    public static final DeferredItem<Item> HEBIUM_BOOTS = ITEMS.register("hebium_boots",
            HebiumArmorItem.Boots::new);



    /**
     * Each tool material gets five entries, ending with a paxel. As with armour, every tool class
     * supplies its own properties.
     */
    public static final DeferredItem<Item> METALIZED_SKELETAL_AXE = ITEMS.register("metalized_skeletal_axe",
            MetalizedSkeletalAxeItem::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_PICKAXE = ITEMS.register("metalized_skeletal_pickaxe",
            MetalizedSkeletalPickaxeItem::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_SHOVEL = ITEMS.register("metalized_skeletal_shovel",
            MetalizedSkeletalShovelItem::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_HOE = ITEMS.register("metalized_skeletal_hoe",
            MetalizedSkeletalHoeItem::new);

    public static final DeferredItem<Item> METALIZED_SKELETAL_PAXEL = ITEMS.register("metalized_skeletal_paxel",
            MetalizedSkeletalPaxelItem::new);



    /**
     * Second tool set, in the same five-entry layout as the metalized skeletal tools.
     */
    public static final DeferredItem<Item> WITHERIZED_DIAMOND_AXE = ITEMS.register("witherized_diamond_axe",
            WitherizedDiamondAxeItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_PICKAXE = ITEMS.register("witherized_diamond_pickaxe",
            WitherizedDiamondPickaxeItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_SHOVEL = ITEMS.register("witherized_diamond_shovel",
            WitherizedDiamondShovelItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_HOE = ITEMS.register("witherized_diamond_hoe",
            WitherizedDiamondHoeItem::new);

    public static final DeferredItem<Item> WITHERIZED_DIAMOND_PAXEL = ITEMS.register("witherized_diamond_paxel",
            WitherizedDiamondPaxelItem::new);



    /**
     * Third tool set, with the same five-entry layout.
     */
    public static final DeferredItem<Item> HEBIUM_AXE = ITEMS.register("hebium_axe",
            HebiumAxeItem::new);

    public static final DeferredItem<Item> HEBIUM_PICKAXE = ITEMS.register("hebium_pickaxe",
            HebiumPickaxeItem::new);

    public static final DeferredItem<Item> HEBIUM_SHOVEL = ITEMS.register("hebium_shovel",
            HebiumShovelItem::new);

    public static final DeferredItem<Item> HEBIUM_HOE = ITEMS.register("hebium_hoe",
            HebiumHoeItem::new);

    public static final DeferredItem<Item> HEBIUM_PAXEL = ITEMS.register("hebium_paxel",
            HebiumPaxelItem::new);



    /**
     * The lambda resolves ModEntities.ABEL only when the item registry runs, not when this class
     * loads. The raw EntityType cast lets the wildcard holder type be passed to the constructor.
     * The two ints are the egg's base colour and spot colour in hex: 0xff333333 is an opaque dark
     * grey and 0xff999999 an opaque light grey.
     */
    public static final DeferredItem<Item> ABEL_SPAWN_EGG = ITEMS.register("abel_spawn_egg",
            () -> new SpawnEggItem((EntityType) ModEntities.ABEL.get(), 0xff333333, 0xff999999, new Item.Properties()));

    /**
     * Same pattern: 0xff330033 gives a dark purple base and 0xffcc99ff light lavender spots.
     */
    public static final DeferredItem<Item> SCAR_SPAWN_EGG = ITEMS.register("scar_spawn_egg",
            () -> new SpawnEggItem((EntityType) ModEntities.SCAR.get(), 0xff330033, 0xffcc99ff, new Item.Properties()));

    /**
     * Both colours are near black: 0xff000000 for the base and 0xff170010 for the spots, a very
     * dark red-purple.
     */
    public static final DeferredItem<Item> THAWNE_SPAWN_EGG = ITEMS.register("thawne_spawn_egg",
            () -> new SpawnEggItem((EntityType) ModEntities.THAWNE.get(), 0xff000000, 0xff170010, new Item.Properties()));

    /**
     * Like the other eggs, this supplier needs ModEntities.DIAVOLO to be bound before item
     * construction; otherwise the get() inside the lambda fails during registration.
     */
    public static final DeferredItem<Item> DIAVOLO_SPAWN_EGG = ITEMS.register("diavolo_spawn_egg",
            () -> new SpawnEggItem((EntityType) ModEntities.DIAVOLO.get(), 0x0000ff, 0xff0000, new Item.Properties()));



    /**
     * Entries can be added anywhere among these fields, provided each sits below ITEMS. Field
     * order only sets the order in which static initialisation queues them.
     */
    public static final DeferredItem<Item> OBA_HEBIUM_RING = ITEMS.register("oba_hebium_ring",
            ObaHebiumRingItem::new);



    /**
     * Must be called once, with the mod's event bus, during mod construction, which is before that
     * bus fires its registry events. It subscribes ITEMS to the registry event, and that event
     * then runs every supplier above. If it is never called, no item is created and get() on any
     * handle fails. Entries cannot be added to ITEMS after that event has fired.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
