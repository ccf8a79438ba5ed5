// Stand-in for Minecraft's net.minecraft.world.level.Level (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    private static final DimensionType OVERWORLD = new DimensionType();

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    protected long dayTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        // Every level here shares one fixed registry access; in the game, each level returns its
        // own.
        return RegistryAccess.SERVER;
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public DimensionType dimensionType() {
        // Every level gets the same dimension type here, while the game's Level returns the type
        // of its own dimension.
        return OVERWORLD;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean isDay() {
        // Day here depends only on the clock (below 13000 of each 24000 ticks), whereas the game's
        // Level checks how dark the sky is.
        return dayTime % 24000L < 13000L;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                T cast = type.cast(entity);
                if (filter.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    /** The nearest player within the distance of the entity, if any. */
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        for (Entity other : entities) {
            // A negative distance finds no player here; in the game, a negative distance means no
            // limit.
            if (other instanceof Player player && !player.isRemoved() && player.distanceTo(entity) <= distance
                    && (nearest == null || player.distanceTo(entity) < nearest.distanceTo(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Sounds are dropped in this stub; the game plays them or sends them to nearby players.
     */
    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void broadcastDamageEvent(Entity entity, DamageSource source) {
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    /**
     * Hurts every living entity but the source within twice the radius, as the game's explosion does in open air (no
     * blocks shield anything here): damage falls off with the distance from the centre. Blocks are not broken.
     */
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (isClientSide) {
            return;
        }
        double reach = radius * 2.0F;
        Vec3 centre = new Vec3(x, y, z);
        DamageSource damageSource = new DamageSources(registryAccess()).explosion(source, source);
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity entity : getEntities(source, box)) {
            double distance = entity.position().distanceTo(centre) / reach;
            if (entity instanceof LivingEntity && distance <= 1.0) {
                double impact = 1.0 - distance;
                entity.hurt(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }

    public enum ExplosionInteraction {
        NONE,
        MOB
    }
}
