// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level.block.state;

/** What a block's behaviour is built from: here its hardness (destroy time); blast resistance is not used here. */
public abstract class BlockBehaviour {
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        this.destroyTime = properties.destroyTime;
    }

    public static class Properties {
        private float destroyTime;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Explosion resistance is ignored here; the game stores it.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }
    }
}
