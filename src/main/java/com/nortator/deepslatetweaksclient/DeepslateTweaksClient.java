/*
 * Fabric client entry point whose initializer performs no setup when invoked.
 */
package com.nortator.deepslatetweaksclient;

import net.fabricmc.api.ClientModInitializer;

public class DeepslateTweaksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }

}
