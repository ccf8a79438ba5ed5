// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

/** How detailed a tooltip is (tooltips are not shown by the stand-in). */
public interface TooltipFlag {
}
