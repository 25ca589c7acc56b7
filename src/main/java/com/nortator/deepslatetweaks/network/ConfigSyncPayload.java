package com.nortator.deepslatetweaks.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * The config, serialized. Sent once per login, server to client.
 * <p>
 * Carries the flat value list from
 * {@link com.nortator.deepslatetweaks.DeepslateTweaksConfig#snapshot()}, so the
 * client can report exactly which block value differs from its own.
 */
public record ConfigSyncPayload(List<Double> values) implements CustomPacketPayload {

    /**
     * Channel id. Server and client must register the same one for the payload to be routed.
     */
    public static final Type<ConfigSyncPayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("deepslatetweaks", "config_sync"));

    /**
     * Encodes a count and then each value as an 8-byte double, so the client gets the server's
     * exact values and list length, which compare() checks first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSyncPayload> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.DOUBLE.apply(ByteBufCodecs.list()),
            ConfigSyncPayload::values,
            ConfigSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
