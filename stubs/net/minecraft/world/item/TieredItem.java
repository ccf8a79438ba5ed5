// Stand-in for Minecraft's net.minecraft.world.item.TieredItem (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

/** An item of a tier: its durability is the tier's uses. */
public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        // Unlike in Minecraft's TieredItem, the tier is not stored here.
        super(properties.durability(tier.getUses()));
    }
}
