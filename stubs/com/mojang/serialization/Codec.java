// Stand-in for DataFixerUpper's Codec (not the library): turns a value into plain data (numbers, strings, maps) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Object encode(A value);
    A decode(Object data);

    /**
     * Non-numbers throw here; the library returns an error result.
     */
    Codec<Integer> INT = of(v -> v, d -> ((Number) d).intValue());

    private static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    static <A> Codec<A> unit(A value) { return of(v -> Map.of(), d -> value); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), d -> to.apply(decode(d)));
    }
}
