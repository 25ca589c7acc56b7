package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Stand-in for Minecraft's stream codec: writes a value to a buffer and reads it back. */
public interface StreamCodec<B, V> {

    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> StreamCodec<B, V> of(final BiConsumer<B, V> encoder, final Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(final B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(final B buf, final V value) {
                encoder.accept(buf, value);
            }
        };
    }

    /** A codec for a record of one field: the field is read with getter and the record rebuilt with factory. */
    static <B, C, T1> StreamCodec<B, C> composite(
            final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1, final Function<T1, C> factory) {
        return of((buf, value) -> codec1.encode(buf, getter1.apply(value)), buf -> factory.apply(codec1.decode(buf)));
    }

    default <O> StreamCodec<B, O> apply(final CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }
}
