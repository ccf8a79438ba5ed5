// Stand-in for Minecraft's net.minecraft.ChatFormatting (the game is not available here): only what heaven_block uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED('4'),
    GRAY('7'),
    BLUE('9'),
    BOLD('l'),
    ITALIC('o'),
    RESET('r');

    private final String code;

    ChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
