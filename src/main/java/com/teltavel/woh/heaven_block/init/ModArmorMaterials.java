/*
 * Declares three armor materials through a deferred register. Each static field calls the private
 * register helper, which builds a defense-per-slot map and one texture layer, then queues an
 * ArmorMaterial factory under the mod namespace. The repair ingredient is a Supplier, so ModItems
 * is only read when the game asks for it. The public register(IEventBus) has to be called from the
 * mod constructor before any of these holders resolve.
 */
package com.teltavel.woh.heaven_block.init;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "heaven_block");

    // Netherite for comparison: 3, 6, 8, 3, enchantability 15, toughness 3, knockback resistance 0.1
    public static final Holder<ArmorMaterial> METALIZED_SKELETAL_ARMOR_MATERIAL = register("metalized_skeletal",
            4, 7, 9, 4, 25, 4.0F, 0.1F, () -> Ingredient.of(ModItems.METALIZED_SKELETAL_INGOT.get()));

    /**
     * Defense summed over the four slots is 5+8+10+5 = 28, against 20 for netherite and 24 for the
     * metalized skeletal material above.
     */
    public static final Holder<ArmorMaterial> WITHERIZED_DIAMOND_ARMOR_MATERIAL = register("witherized_diamond",
            5, 8, 10, 5, 32, 6.0F, 0.15F, () -> Ingredient.of(ModItems.WITHERIZED_DIAMOND_INGOT.get()));

    /**
     * The four slots sum to 8+12+15+8 = 43 points. Enchantability 127, toughness 20 and knockback
     * resistance 1.0 are each the highest of the three materials.
     */
    public static final Holder<ArmorMaterial> HEBIUM_ARMOR_MATERIAL = register("hebium",
            8, 12, 15, 8, 127, 20.0F, 1.0F, () -> Ingredient.of(ModItems.HEBIUM_INGOT.get()));

    private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet,
                                                  int enchantability, float toughness, float knockbackResistance,
                                                  Supplier<Ingredient> repairIngredient) {
        // One armor-point value per piece. For hebium, a chestplate alone gives 15.
        EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        // A single layer named after the material. Its texture is looked up under the heaven_block
        // namespace with the same path as the registry entry, e.g. heaven_block:hebium.
        List<ArmorMaterial.Layer> layers = List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("heaven_block", name)));
        // The holder is returned now, but the ArmorMaterial is only built when the registry event
        // runs. The factory captures the map and layer list built above.
        return ARMOR_MATERIALS.register(name, () -> new ArmorMaterial(defense, enchantability, SoundEvents.ARMOR_EQUIP_NETHERITE,
                repairIngredient, layers, toughness, knockbackResistance));
    }

    /**
     * Until this is called the three holders stay unbound, and reading their value fails.
     */
    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
    }
}
