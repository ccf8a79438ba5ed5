// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation {
        ADD_VALUE,
        ADD_MULTIPLIED_TOTAL
    }
}
