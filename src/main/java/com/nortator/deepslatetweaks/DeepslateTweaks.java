package com.nortator.deepslatetweaks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod's main class. */
public final class DeepslateTweaks {

    public static final Logger LOGGER = LoggerFactory.getLogger(DeepslateTweaks.class);
}
