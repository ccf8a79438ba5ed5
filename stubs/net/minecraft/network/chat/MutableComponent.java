// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (the game is not available here): only what heaven_block uses.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        // Formats only accumulate in this set; in Minecraft a newer color replaces the older one.
        style.add(format);
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return style.isEmpty() ? text : text + style;
    }
}
