// Stand-in for Minecraft's net.minecraft.network.chat.Component (the game is not available here): only what heaven_block uses.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: a literal's text, or a translatable's key (no language is loaded here). */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
