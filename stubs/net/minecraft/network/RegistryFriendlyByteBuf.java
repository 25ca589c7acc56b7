package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** Stand-in for Minecraft's packet buffer: a view that hands every read and write on to a netty buffer. */
@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends DuplicatedByteBuf {

    public RegistryFriendlyByteBuf(final ByteBuf source) {
        super(source);
    }
}
