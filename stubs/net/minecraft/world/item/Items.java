// Stand-in for Minecraft's net.minecraft.world.item.Items (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/** The vanilla items the mod names, registered in BuiltInRegistries.ITEM. */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    /**
     * These block items are BlockItems in the game; here they are plain Items that place no block.
     */
    public static final Item BONE_BLOCK = register("bone_block", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item DIAMOND_BLOCK = register("diamond_block", new Item(new Item.Properties()));
    public static final Item IRON_BLOCK = register("iron_block", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    public static final Item NETHERITE_BLOCK = register("netherite_block", new Item(new Item.Properties().fireResistant()));
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * The game's mace is a MaceItem with a tool component and a smash attack; this plain Item
     * keeps only its damage and speed modifiers.
     */
    public static final Item MACE = register("mace", new Item(new Item.Properties().rarity(Rarity.EPIC).durability(500)
            .attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 5.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.4, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .build())));
    public static final Item NETHERITE_HELMET = register("netherite_helmet", netherite(ArmorItem.Type.HELMET));
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", netherite(ArmorItem.Type.CHESTPLATE));
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", netherite(ArmorItem.Type.LEGGINGS));
    public static final Item NETHERITE_BOOTS = register("netherite_boots", netherite(ArmorItem.Type.BOOTS));

    private Items() {
    }

    private static Item netherite(ArmorItem.Type type) {
        return new ArmorItem(ArmorMaterials.NETHERITE, type, new Item.Properties().fireResistant().durability(type.getDurability(37)));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
