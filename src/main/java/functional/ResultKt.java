/*
 * Creates Failure results and rethrows their exceptions. Unchecked generics let a checked
 * throwable escape without a throws clause.
 */
package functional;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {

    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            // sneakyThrow never returns. The throw keyword only lets this statement end the
            // method.
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
