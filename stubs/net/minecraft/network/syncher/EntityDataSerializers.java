// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (the game is not available here): only what heaven_block uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
}
