// Stand-in for Minecraft's net.minecraft.world.level.GameRules (the game is not available here): only what heaven_block uses.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    /**
     * The only rule; with no setter it stays true, unlike vanilla, where /gamerule can change it.
     */
    public static final Key<BooleanValue> RULE_MOBGRIEFING = new Key<>("mobGriefing", () -> new BooleanValue(true));

    private final Map<Key<?>, Object> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> key.factory.get());
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T> {
        private final String id;
        private final Supplier<T> factory;

        Key(String id, Supplier<T> factory) {
            this.id = id;
            this.factory = factory;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
