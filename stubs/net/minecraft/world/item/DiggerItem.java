// Stand-in for Minecraft's net.minecraft.world.item.DiggerItem (the game is not available here): only what heaven_block uses.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

/** A tool that mines its blocks at the tier's speed (its Tool component), wearing 1 per block and 2 per hit. */
public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, TagKey<Block> mineable, Properties properties) {
        super(tier, properties.component(DataComponents.TOOL, new Tool(
                List.of(Tool.Rule.deniesDrops(tier.getIncorrectBlocksForDrops()), Tool.Rule.minesAndDrops(mineable, tier.getSpeed())),
                1.0F, 1)));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(2, attacker, EquipmentSlot.MAINHAND);
    }
}
