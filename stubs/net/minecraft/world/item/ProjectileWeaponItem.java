// Stand-in for Minecraft's net.minecraft.world.item.ProjectileWeaponItem (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/** A weapon that shoots ammunition: draws it from the shooter, makes the projectiles and puts them in the level. */
public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.is(Items.ARROW);

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    public abstract int getDefaultProjectileRange();

    /** The ammunition taken for one shot (one arrow; none used up with infinite materials or Infinity). */
    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        // The game draws as many projectiles as EnchantmentHelper.processProjectileCount gives
        // (Multishot adds more) and marks ammunition that is not used up as an intangible
        // projectile. This stub draws at most one and leaves it unmarked.
        if (ammo.isEmpty()) {
            return List.of();
        }
        int used = !(shooter instanceof Player player && player.hasInfiniteMaterials()) && shooter.level() instanceof ServerLevel level
                ? EnchantmentHelper.processAmmoUse(level, weapon, ammo, 1) : 0;
        if (used > ammo.getCount()) {
            return List.of();
        }
        return List.of(used == 0 ? ammo.copyWithCount(1) : ammo.split(used));
    }

    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectiles,
                         float velocity, float inaccuracy, boolean isCrit, @Nullable LivingEntity target) {
        float spread = EnchantmentHelper.processProjectileSpread(level, weapon, shooter, 0.0F);
        float step = projectiles.size() == 1 ? 0.0F : 2.0F * spread / (projectiles.size() - 1);
        float offset = (float) ((projectiles.size() - 1) % 2) * step / 2.0F;
        float sign = 1.0F;
        for (int i = 0; i < projectiles.size(); i++) {
            ItemStack ammo = projectiles.get(i);
            if (!ammo.isEmpty()) {
                float angle = offset + sign * (float) ((i + 1) / 2) * step;
                sign = -sign;
                Projectile projectile = createProjectile(level, shooter, weapon, ammo, isCrit);
                shootProjectile(shooter, projectile, i, velocity, inaccuracy, angle, target);
                level.addFreshEntity(projectile);
                weapon.hurtAndBreak(getDurabilityUse(ammo), shooter, LivingEntity.getSlotForHand(hand));
                if (weapon.isEmpty()) {
                    break;
                }
            }
        }
    }

    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean isCrit) {
        // The game lets the ammunition's ArrowItem make the arrow, so spectral and tipped arrows
        // keep their kind; this stub always makes a plain Arrow.
        AbstractArrow arrow = new Arrow(level, shooter, ammo.copyWithCount(1), weapon);
        if (isCrit) {
            arrow.setCritArrow(true);
        }
        return arrow;
    }

    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy,
                                            float angle, @Nullable LivingEntity target);

    protected int getDurabilityUse(ItemStack ammo) {
        return 1;
    }
}
