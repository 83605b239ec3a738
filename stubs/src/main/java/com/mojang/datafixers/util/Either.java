// Stand-in for Minecraft's Either: only what topsyturvy calls.
package com.mojang.datafixers.util;

import java.util.Optional;

public final class Either<L, R> {
    private final Optional<L> left;

    private Either(Optional<L> left, Optional<R> right) {
        // Drops the right value, which the real Either keeps.
        this.left = left;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(Optional.of(value), Optional.empty());
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(Optional.empty(), Optional.of(value));
    }

    public Optional<L> left() {
        return left;
    }
}
