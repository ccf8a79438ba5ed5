// Stand-in for NeoForge's net.neoforged.neoforge.entity.PartEntity (NeoForge is not available here): only what heaven_block uses.
package net.neoforged.neoforge.entity;

import net.minecraft.world.entity.Entity;

/** A part of a multi-part entity (the ender dragon's head, body, wings...). */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.getType(), parent.level());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
