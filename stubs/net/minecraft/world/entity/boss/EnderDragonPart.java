// Stand-in for Minecraft's net.minecraft.world.entity.boss.EnderDragonPart (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.neoforged.neoforge.entity.PartEntity;

public class EnderDragonPart extends PartEntity<EnderDragon> {
    public final EnderDragon parentMob;

    /**
     * Unlike the game's constructor, this one takes no part name or size.
     */
    public EnderDragonPart(EnderDragon parentMob) {
        super(parentMob);
        this.parentMob = parentMob;
    }
}
