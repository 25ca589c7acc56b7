package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft's block registry: the vanilla deepslate blocks, with their vanilla values and state counts. */
public final class BuiltInRegistries {

    public static final Map<ResourceLocation, Block> BLOCK = new LinkedHashMap<>();

    static {
        add("deepslate", new Block(3.0f, 6.0f, 3));
        add("cobbled_deepslate", new Block(3.5f, 6.0f, 1));
        for (final String ore : List.of("coal", "copper", "iron", "gold", "lapis", "redstone", "emerald", "diamond")) {
            add("deepslate_" + ore + "_ore", new Block(4.5f, 3.0f, ore.equals("redstone") ? 2 : 1));
        }
    }

    private BuiltInRegistries() {}

    private static void add(final String path, final Block block) {
        BLOCK.put(ResourceLocation.fromNamespaceAndPath("minecraft", path), block);
    }
}
