// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions (the game is not available here): only what heaven_block uses.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions();

    private DustParticleOptions() {
    }
}
