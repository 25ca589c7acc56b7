/*
 * Loads per-block hardness and blast resistance once, when the class is initialized: every default
 * is first copied into VALUES, then the TOML file in the config directory is read and each value
 * clamped. If the file is missing, a default one is written instead. hardness() and
 * blastResistance() read VALUES. snapshot() and keys() expose the same values and key order for
 * network comparison.
 */
package com.nortator.deepslatetweaks;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Per-block hardness and blast resistance, read from
 * {@code deepslatetweaks.toml} in the config directory when this class is
 * first loaded.
 * <p>
 * Config key names use each target block's {@code /give} id.
 */
public final class DeepslateTweaksConfig {

    // Hard limits. Values read from the file are clamped into these ranges.
    private static final double MIN_HARDNESS = 0.0;
    /**
     * The same limits drive clamp() in load() and are printed into a freshly written file's
     * header, so the written text matches what is enforced.
     */
    private static final double MAX_HARDNESS = 100.0;
    private static final double MIN_RESISTANCE = 0.0;
    private static final double MAX_RESISTANCE = 3600.0;

    /** The blocks this mod configures. Every key of this map appears in the file. */
    private static final Map<String, double[]> DEFAULTS = new LinkedHashMap<>();
    static {
        // Each array is {hardness, blast resistance}; insertion order here fixes the order of
        // keys(), snapshot() and the tables in a written file.
        DEFAULTS.put("deepslate",                new double[] {  1.5,  6.0 });
        DEFAULTS.put("cobbled_deepslate",        new double[] {  2.0,  6.0 });
        DEFAULTS.put("deepslate_coal_ore",       new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_copper_ore",     new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_iron_ore",       new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_gold_ore",       new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_lapis_ore",      new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_redstone_ore",   new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_emerald_ore",    new double[] {  3.0,  3.0 });
        DEFAULTS.put("deepslate_diamond_ore",    new double[] {  3.0,  3.0 });
    }

    /**
     * Declared before the static block below because static initializers run in textual order, so
     * load() finds both maps already created and DEFAULTS filled.
     */
    private static final Map<String, double[]> VALUES = new LinkedHashMap<>();

    static {
        load();
    }

    private DeepslateTweaksConfig() {}

    /** @return the configured hardness for {@code key}. */
    public static double hardness(final String key) {
        // load() puts every DEFAULTS key into VALUES before any step can fail, so the DEFAULTS
        // fallback only matters for keys outside that set.
        return VALUES.getOrDefault(key, DEFAULTS.get(key))[0];
    }

    /** @return the configured blast resistance for {@code key}. */
    public static double blastResistance(final String key) {
        return VALUES.getOrDefault(key, DEFAULTS.get(key))[1];
    }

    /** @return every key this config covers, in file order. */
    public static List<String> keys() {
        // Returns an unmodifiable copy in DEFAULTS insertion order; key i here matches positions
        // 2i and 2i+1 of snapshot().
        return List.copyOf(DEFAULTS.keySet());
    }

    /**
     * Flattens every value into a plain list of doubles - hardness and blast
     * resistance for each key, in {@link #keys()} order - so it can cross the
     * network without custom type handling in the payload's codec.
     */
    public static List<Double> snapshot() {
        // Ten keys give twenty doubles in hardness, resistance pairs: deepslate at 0 and 1,
        // cobbled_deepslate at 2 and 3, and so on.
        final List<Double> out = new ArrayList<>(DEFAULTS.size() * 2);
        for (final String key : DEFAULTS.keySet()) {
            out.add(hardness(key));
            out.add(blastResistance(key));
        }
        return out;
    }

    /**
     * Parses the config file, writing a default one if it doesn't exist.
     * <p>
     * Written defensively: if anything here throws, every default stays
     * intact.
     */
    private static void load() {
        // Fresh arrays are copied in first, so every key has a value even after an early return or
        // a throw. Later writes to VALUES also never touch DEFAULTS arrays.
        DEFAULTS.forEach((k, v) -> VALUES.put(k, new double[] { v[0], v[1] }));

        final Path path;
        try {
            path = FMLPaths.CONFIGDIR.get().resolve("deepslatetweaks.toml");
        } catch (Throwable t) {
            System.out.println("[deepslatetweaks] Could not resolve config dir, using defaults: " + t);
            return;
        }

        try {
            // A missing file is written with default values and not read back; VALUES already
            // holds those defaults.
            if (!path.toFile().exists()) {
                write(path);
                return;
            }

            try (CommentedFileConfig cfg = CommentedFileConfig.builder(path).build()) {
                cfg.load();
                for (final Map.Entry<String, double[]> e : DEFAULTS.entrySet()) {
                    final String key = e.getKey();
                    final double[] def = e.getValue();
                    // Keys are read as dotted paths such as deepslate.hardness, matching the
                    // [deepslate] table write() produces. Hardness 250 clamps to 100.0 and -1 to
                    // 0.0. If the loop throws part way, keys already handled keep file values and
                    // the rest keep defaults.
                    VALUES.put(key, new double[] {
                        clamp(read(cfg, key + ".hardness", def[0]), MIN_HARDNESS, MAX_HARDNESS),
                        clamp(read(cfg, key + ".blast_resistance", def[1]), MIN_RESISTANCE, MAX_RESISTANCE)
                    });
                }
            }
        } catch (Throwable t) {
            System.out.println("[deepslatetweaks] Failed to read config, using defaults: " + t);
        }
    }

    private static double read(final CommentedFileConfig cfg, final String path, final double fallback) {
        final Object raw = cfg.get(path);
        // TOML integers and floats both arrive as Number, so hardness = 3 reads as 3.0.
        if (raw instanceof Number n) return n.doubleValue();
        // Quoted numbers are accepted: " 2.5 " trims and parses to 2.5, while "abc" falls back to
        // the default.
        if (raw instanceof String s) {
            try {
                return Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        // A missing key gives null, which matches neither instanceof test, so it falls back too,
        // as do booleans and other types.
        return fallback;
    }

    private static double clamp(final double v, final double min, final double max) {
        // With bounds 0 and 3600, 5000 becomes 3600 and -2 becomes 0.
        return Math.max(min, Math.min(max, v));
    }

    private static void write(final Path path) {
        final StringBuilder sb = new StringBuilder();
        sb.append("# Deepslate Tweaks \u2014 per-block mining and explosion settings.\n")
          .append("#\n")
          .append("# hardness         = how long the block takes to mine. Lower is faster.\n")
          .append("# blast_resistance = how well the block resists explosions. Nothing to do with mining.\n")
          .append("#\n")
          .append("# Vanilla values for reference:\n")
          .append("#\n")
          .append("#     Block                hardness    blast_resistance\n")
          .append("#     Dirt                      0.5                 0.5\n")
          .append("#     Stone                     1.5                 6.0\n")
          .append("#     Cobblestone               2.0                 6.0\n")
          .append("#     Deepslate                 3.0                 6.0\n")
          .append("#     Cobbled Deepslate         3.5                 6.0\n")
          .append("#     Obsidian                 50.0              1200.0\n")
          .append("#\n")
          .append("# Suggested ranges for normal play:\n")
          .append("#     hardness           0.5 to 10.0   (0.0 breaks instantly; above ~50 is obsidian-slow\n")
          .append("#                                       and impractical to mine by hand)\n")
          .append("#     blast_resistance   3.0 to 1200.0 (1200 is fully blast-proof, like obsidian)\n")
          .append("#\n")
          .append("# Hard limits \u2014 values outside these are clamped, not rejected:\n")
          .append("#     hardness           ").append(fmt(MIN_HARDNESS)).append(" to ").append(fmt(MAX_HARDNESS)).append('\n')
          .append("#     blast_resistance   ").append(fmt(MIN_RESISTANCE)).append(" to ").append(fmt(MAX_RESISTANCE)).append('\n')
          .append("#\n")
          .append("# Changes take effect on the next game start.\n")
          .append("# In multiplayer every player needs this mod, and their config should match the\n")
          .append("# server's \u2014 mismatches are reported in chat and in the log on join.\n");

        // One table per block in DEFAULTS order, e.g. [deepslate] followed by tab-indented
        // hardness = 1.5 and blast_resistance = 6.0.
        DEFAULTS.forEach((key, def) -> sb
            .append('\n').append('[').append(key).append("]\n")
            .append("\thardness = ").append(fmt(def[0])).append('\n')
            .append("\tblast_resistance = ").append(fmt(def[1])).append('\n'));

        try {
            // The directory is created first if absent; any failure is only logged, leaving VALUES
            // at defaults and no file for the next start.
            Files.createDirectories(path.getParent());
            Files.writeString(path, sb.toString());
        } catch (Throwable t) {
            System.out.println("[deepslatetweaks] Could not write default config: " + t);
        }
    }

    private static String fmt(final double v) {
        // String.valueOf keeps the decimal point, so 6.0 is written as 6.0 rather than 6.
        return String.valueOf(v);
    }
}
