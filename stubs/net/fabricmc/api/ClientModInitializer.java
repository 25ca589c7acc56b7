package net.fabricmc.api;

/** Stand-in for the Fabric loader's client entrypoint; nothing here calls it. */
public interface ClientModInitializer {
    void onInitializeClient();
}
