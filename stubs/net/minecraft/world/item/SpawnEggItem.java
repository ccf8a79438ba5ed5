// Stand-in for Minecraft's net.minecraft.world.item.SpawnEggItem (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

/** Used on a block, spawns its entity type on top of it (and is used up, but for creative players). */
public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    public EntityType<?> getType(ItemStack stack) {
        return defaultType;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.getItemInHand();
        BlockPos clicked = context.getClickedPos();
        BlockPos spawnPos = new BlockPos(clicked.getX(), clicked.getY() + 1, clicked.getZ());
        Player player = context.getPlayer();
        if (getType(stack).spawn(level, stack, player, spawnPos, MobSpawnType.SPAWN_EGG, false, false) != null
                && !(player != null && player.hasInfiniteMaterials())) {
            stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
