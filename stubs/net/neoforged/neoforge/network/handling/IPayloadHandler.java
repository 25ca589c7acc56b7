package net.neoforged.neoforge.network.handling;

/** Stand-in for NeoForge's handler of a received payload. */
public interface IPayloadHandler<T> {

    void handle(T payload, IPayloadContext context);
}
