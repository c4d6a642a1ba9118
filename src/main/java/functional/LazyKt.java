/*
 * Wraps an initializer in a SynchronizedLazyImpl. Mask 2 makes that object lock on itself.
 */
package functional;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

class LazyKt {

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl<T>(initializer, null, 2, null);
    }
}
