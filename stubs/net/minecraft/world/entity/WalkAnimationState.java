// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

/** The limb swing of a walking entity (drawn by the renderer). */
public class WalkAnimationState {
    private float speed;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float speed() {
        return speed;
    }
}
