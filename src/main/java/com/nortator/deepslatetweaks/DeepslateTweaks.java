package com.nortator.deepslatetweaks;

import com.nortator.deepslatetweaks.network.DeepslateTweaksNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's start: NeoForge constructs it with the mod's event bus. */
@Mod("deepslatetweaks")
public final class DeepslateTweaks {

    public static final Logger LOGGER = LoggerFactory.getLogger(DeepslateTweaks.class);

    public DeepslateTweaks(final IEventBus modBus) {
        modBus.addListener(DeepslateTweaksNetwork::register);
    }
}
