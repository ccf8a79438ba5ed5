// Stand-in for Minecraft's net.minecraft.stats.Stats (the game is not available here): only what heaven_block uses.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>();
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    public static final ResourceLocation DAMAGE_DEALT_RESISTED = ResourceLocation.withDefaultNamespace("damage_dealt_resisted");
    public static final ResourceLocation DAMAGE_RESISTED = ResourceLocation.withDefaultNamespace("damage_resisted");
}
