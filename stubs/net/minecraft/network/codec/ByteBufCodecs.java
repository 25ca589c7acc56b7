package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's basic buffer codecs. */
public final class ByteBufCodecs {

    public static final StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);

    private ByteBufCodecs() {}

    /** Turns an element codec into a list codec: the count, then each element. */
    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of(
            (buf, values) -> {
                buf.writeInt(values.size());
                values.forEach(value -> codec.encode(buf, value));
            },
            buf -> {
                final List<V> values = new ArrayList<>();
                for (int i = buf.readInt(); i > 0; i--) {
                    values.add(codec.decode(buf));
                }
                return values;
            });
    }
}
