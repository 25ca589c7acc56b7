package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft's chat text: plain text with its appended parts; styles are not drawn. */
public class Component {

    private final StringBuilder text;

    private Component(final String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(final String text) {
        return new Component(text);
    }

    public Component withStyle(final ChatFormatting style) {
        return this;
    }

    public Component append(final Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
