// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (the game is not available here): only what heaven_block uses.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    protected SimpleParticleType() {
    }
}
