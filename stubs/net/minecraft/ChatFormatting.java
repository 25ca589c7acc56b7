package net.minecraft;

/** Stand-in for Minecraft's chat colours: only the ones the mod names. */
public enum ChatFormatting {
    GOLD,
    YELLOW
}
