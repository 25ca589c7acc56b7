package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's event, on the mod bus, in which mods register their payloads. */
public class RegisterPayloadHandlersEvent extends Event {

    public PayloadRegistrar registrar(final String version) {
        return new PayloadRegistrar();
    }
}
