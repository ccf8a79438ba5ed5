// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterials (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** The vanilla armor material of the netherite set that FullSetOfNetheriteItem gives. */
public final class ArmorMaterials {
    public static final Holder<ArmorMaterial> NETHERITE = register("netherite", 3, 6, 8, 3, 15, 3.0F, 0.1F);

    private ArmorMaterials() {
    }

    private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet,
                                                  int enchantmentValue, float toughness, float knockbackResistance) {
        EnumMap<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        ResourceLocation location = ResourceLocation.withDefaultNamespace(name);
        // Pieces made of a material from this stub are repaired with a netherite block, while the
        // game's netherite armor is repaired with netherite ingots.
        return Registry.registerForHolder(BuiltInRegistries.ARMOR_MATERIAL, location, new ArmorMaterial(defense, enchantmentValue,
                SoundEvents.ARMOR_EQUIP_NETHERITE, () -> Ingredient.of(Items.NETHERITE_BLOCK), List.of(new ArmorMaterial.Layer(location)),
                toughness, knockbackResistance));
    }
}
