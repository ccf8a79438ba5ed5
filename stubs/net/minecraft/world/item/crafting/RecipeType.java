// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item.crafting;

/** A kind of recipe; a furnace asks a fuel's burn time for SMELTING (ItemStack.getBurnTime). */
public interface RecipeType<T> {
    RecipeType<?> SMELTING = new RecipeType<>() {
        @Override
        public String toString() {
            return "smelting";
        }
    };
}
