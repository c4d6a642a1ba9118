/*
 * Computes a value on first access and caches it, with at most one initializer run at a time.
 * getValue reads the volatile field without locking, and only when it still holds the sentinel
 * does it lock and check again. The initializer is then cleared so whatever it refers to can be
 * collected. If the initializer throws, the sentinel stays and the next call tries again.
 */
package functional;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {

    private volatile Object _value;
    private Function0<? extends T> initializer;
    private final Object lock;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        if (lock == null) {
            lock = this;
        }
        this.lock = lock;
    }

    // bit 1 of the mask drops the given lock so this instance is used
    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    private final Object writeReplace() {
        // Serializing runs the initializer if needed and writes an InitializedLazyImpl holding
        // only the value.
        return new InitializedLazyImpl(this.getValue());
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object value = this._value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (value != uninitialized) {
            return (T) value;
        }

        Object result;
        synchronized (this.lock) {
            // Read again under the lock, because another thread may have finished initializing
            // after the first check.
            result = this._value;
            if (result == uninitialized) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                this._value = result;
                // Cleared only after the value is stored, so a thread that sees the sentinel under
                // the lock always finds a non-null initializer.
                this.initializer = null;
            }
        }

        return (T) result;
    }

    @Override
    public String toString() {
        // Checks the state first so that printing never runs the initializer.
        if (this.isInitialized()) {
            return String.valueOf(this.getValue());
        } else {
            return "Lazy value not initialized yet.";
        }
    }
}
