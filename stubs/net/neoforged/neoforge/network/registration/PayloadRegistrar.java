package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Stand-in for NeoForge's payload registrar and the network behind it: remembers each channel's
 * codec and handler, turns a payload into a packet's bytes (the channel id, then the payload as
 * its codec writes it), and on the receiving side decodes such bytes and calls the handler.
 */
public final class PayloadRegistrar {

    private record Channel<T extends CustomPacketPayload>(
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {

        @SuppressWarnings("unchecked")
        void encode(final RegistryFriendlyByteBuf buf, final CustomPacketPayload payload) {
            codec.encode(buf, (T) payload);
        }

        void handle(final RegistryFriendlyByteBuf buf, final Player player) {
            handler.handle(codec.decode(buf), new IPayloadContext() {
                @Override
                public void enqueueWork(final Runnable work) {
                    work.run();
                }

                @Override
                public Player player() {
                    return player;
                }
            });
        }
    }

    private static final Map<String, Channel<?>> CHANNELS = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(final CustomPacketPayload.Type<T> type,
            final StreamCodec<? super RegistryFriendlyByteBuf, T> codec, final IPayloadHandler<T> handler) {
        CHANNELS.put(type.id().toString(), new Channel<>(codec, handler));
        return this;
    }

    public static byte[] encode(final CustomPacketPayload payload) {
        final String id = payload.type().id().toString();
        final RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(id.length());
        buf.writeCharSequence(id, StandardCharsets.UTF_8);
        CHANNELS.get(id).encode(buf, payload);
        return ByteBufUtil.getBytes(buf);
    }

    /** The client side: decodes a packet with its channel's codec and calls the channel's handler for this player. */
    public static void receive(final byte[] packet, final Player player) {
        final RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(packet));
        CHANNELS.get(buf.readCharSequence(buf.readByte(), StandardCharsets.UTF_8).toString()).handle(buf, player);
    }
}
