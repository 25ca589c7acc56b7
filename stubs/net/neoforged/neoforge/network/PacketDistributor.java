package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Stand-in for NeoForge's packet sending: encodes the payload and hands the bytes to the player's connection. */
public final class PacketDistributor {

    private PacketDistributor() {}

    public static void sendToPlayer(final ServerPlayer player, final CustomPacketPayload payload) {
        player.connection.accept(PayloadRegistrar.encode(payload));
    }
}
