// Stand-in for NeoForge's net.neoforged.neoforge.event.EventHooks (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.event;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The bow's hooks. NeoForge posts ArrowNockEvent / ArrowLooseEvent here; the mod listens to neither, so with no
 * listener the answers are what the events start with: no replaced result, and the charge unchanged.
 */
public final class EventHooks {
    private EventHooks() {
    }

    @Nullable
    public static InteractionResultHolder<ItemStack> onArrowNock(ItemStack bow, Level level, Player player, InteractionHand hand, boolean hasAmmo) {
        return null;
    }

    public static int onArrowLoose(ItemStack bow, Level level, Player player, int charge, boolean hasAmmo) {
        return charge;
    }
}
