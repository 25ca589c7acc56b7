package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Stand-in for NeoForge's game paths: the host sets the game folder, and CONFIGDIR is its config folder. */
public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir;

    public static void setGameDir(final Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return gameDir.resolve("config");
    }
}
