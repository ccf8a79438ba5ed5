// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (the game is not available here): only what heaven_block uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType();
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType();

    private ParticleTypes() {
    }
}
