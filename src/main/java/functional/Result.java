/*
 * Stores a result as a plain Object. A success is the value itself and a failure is a Failure
 * wrapping a throwable, so the static helpers tell the two apart with instanceof. ResultKt creates
 * failures and rethrows them.
 */
package functional;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    public static final Companion Companion = new Companion(null);

    public static <T> Object of(Object value) {
        // Returns the value unchanged. A success has no wrapper, which is why Result is never
        // instantiated here.
        return value;
    }

    public static final Throwable exceptionOrNull(Object result) {
        // A successful result gives null here, even when the success value itself is null.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    public static final boolean isFailure(Object result) {
        return result instanceof Result.Failure;
    }

    public static final boolean isSuccess(Object result) {
        // Any object that is not a Failure counts as a success, null included.
        return !(result instanceof Result.Failure);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Failure implements Serializable {

        public final Throwable exception;

        public Failure(Throwable exception) {
            // The null check keeps exception non-null, which hashCode relies on.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal, which by default means the
            // same object.
            return other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure) other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Failure(");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }
}
