package com.nortator.deepslatetweaks;

import com.nortator.deepslatetweaks.network.DeepslateTweaksNetwork;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's start: NeoForge constructs it with the mod's event bus. */
@Mod("deepslatetweaks")
public final class DeepslateTweaks {

    public static final Logger LOGGER = LoggerFactory.getLogger(DeepslateTweaks.class);

    public DeepslateTweaks(final IEventBus modBus) {
        modBus.addListener(DeepslateTweaksNetwork::register);
        modBus.addListener(DeepslateTweaks::applyConfig);
    }

    /** Gives each configured vanilla block its hardness, in every state, and its blast resistance. */
    private static void applyConfig(final FMLCommonSetupEvent event) {
        for (final String key : DeepslateTweaksConfig.keys()) {
            final Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("minecraft", key));
            final float hardness = (float) DeepslateTweaksConfig.hardness(key);
            block.explosionResistance = (float) DeepslateTweaksConfig.blastResistance(key);
            for (final BlockState state : block.getStateDefinition().getPossibleStates()) {
                state.destroySpeed = hardness;
            }
        }
    }
}
