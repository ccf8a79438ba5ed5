// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (the game is not available here): only what heaven_block uses.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    @Nullable
    private final Entity entity;
    private final Vec3 position;
    private final int permissionLevel;
    private final boolean silent;

    public CommandSourceStack(@Nullable Entity entity, Vec3 position, int permissionLevel, boolean silent) {
        this.entity = entity;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.silent = silent;
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(entity, position, permissionLevel, true);
    }

    /**
     * Always builds a new source; Minecraft's returns the same source when the level is unchanged.
     */
    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(entity, position, level, silent);
    }

    public CommandSourceStack withPosition(Vec3 pos) {
        return new CommandSourceStack(entity, pos, permissionLevel, silent);
    }
}
