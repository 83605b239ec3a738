// Stand-in for Minecraft's Products: only what topsyturvy calls.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface Products {

    record P1<F extends K1, T1>(App<F, T1> t1) {
        /**
         * Both apply methods ignore their arguments, whereas the real ones map the fields through
         * instance.
         */
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
            return new App<>() {};
        }
    }

    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            return new App<>() {};
        }
    }
}
