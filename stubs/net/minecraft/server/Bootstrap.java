// Stand-in for Minecraft's net.minecraft.server.Bootstrap (the game is not available here): only what heaven_block uses.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean isBootstrapped;

    /** Fills the built-in registries with the vanilla entries: each holder class registers its own when it loads. */
    public static synchronized void bootStrap() {
        if (isBootstrapped) {
            return;
        }
        isBootstrapped = true;
        Class<?>[] contents = {SoundEvents.class, Attributes.class, MobEffects.class, DataComponents.class, Blocks.class,
                EntityType.class, Items.class};
        try {
            for (Class<?> holder : contents) {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
