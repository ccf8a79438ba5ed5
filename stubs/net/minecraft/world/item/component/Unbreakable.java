// Stand-in for Minecraft's net.minecraft.world.item.component.Unbreakable (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.component;

/** Present on a stack: the stack takes no wear. */
public record Unbreakable(boolean showInTooltip) {
}
