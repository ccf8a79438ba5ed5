// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.enchantment;

/**
 * An enchantment, known by its key in the enchantment registry (Enchantments). What an enchantment does is
 * played where the game applies it: Unbreaking in EnchantmentHelper.processDurabilityChange, the protections in
 * EnchantmentHelper.getDamageProtection, Infinity in ProjectileWeaponItem's ammo use.
 */
public final class Enchantment {
    Enchantment() {
    }
}
