/*
 * Supplies a set that holds one w81, built from the second provider's em1 and the kf0.a executor,
 * when flag w4 is on, and an empty set otherwise.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class ll1 implements e44 {

    private final s44 firstProvider;
    private final s44 secondProvider;

    public ll1(s44 firstProvider, s44 secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object b() {
        ab3 executor = kf0.a;
        n44.b(executor);
        em1 instance = ((fm1)this.secondProvider).b();
        Set set;
        // The flag is read again on each call to b(), so each call builds a new set.
        if(!FlagReader.getInstance().read(wq.w4)) {
            set = Collections.emptySet();
        } else {
            set = Collections.singleton(new w81(instance, executor));
        }

        n44.b(set);
        return set;
    }
}
