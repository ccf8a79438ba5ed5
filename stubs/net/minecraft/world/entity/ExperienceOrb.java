// Stand-in for Minecraft's net.minecraft.world.entity.ExperienceOrb (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }
}
