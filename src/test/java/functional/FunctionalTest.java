/*
 * Checks the package's Pair, Result and lazy helpers: value equality and hashing of pairs,
 * failures carried as plain Object values and rethrown unchanged, and a kotlin.Lazy that computes
 * once, runs again after a throw, serializes as its value and runs its initializer once across
 * threads. Each test uses fresh objects and shares no state with the others.
 */
package functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

public class FunctionalTest {

    @Test
    public void pairComparesHashesAndPrintsBothPartsInOrder() {
        Pair<String, Integer> pair = new Pair<>("a", 1);
        assertEquals(new Pair<>("a", 1), pair);
        assertNotEquals(new Pair<>("a", 2), pair);
        // Order matters: ("a", 1) is not equal to (1, "a").
        assertNotEquals(new Pair<>(1, "a"), pair);
        assertEquals(new Pair<>("a", 1).hashCode(), pair.hashCode());
        // The hash is 31 times the first part's hash plus the second's; Integer 1 hashes to 1, and
        // a null part counts as 0, so (null, null) hashes to 0.
        assertEquals(31 * "a".hashCode() + 1, pair.hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals("(a, 1)", pair.toString());
        assertEquals("(null, null)", new Pair<>(null, null).toString());
    }

    @Test
    public void failureIsWrappedRecognisedReadAndRethrownAsItIs() {
        IOException cause = new IOException("disk");
        // A failure is returned as a plain Object, and two failures built from the same cause are
        // equal.
        Object failure = ResultKt.createFailure(cause);
        assertTrue(Result.isFailure(failure));
        assertFalse(Result.isSuccess(failure));
        assertSame(cause, Result.exceptionOrNull(failure));
        assertEquals(failure, ResultKt.createFailure(cause));

        Object success = Result.of("value");
        assertTrue(Result.isSuccess(success));
        assertNull(Result.exceptionOrNull(success));
        // On a success, throwOnFailure returns normally.
        ResultKt.throwOnFailure(success);
        try {
            ResultKt.throwOnFailure(failure);
            fail("a failure must be rethrown");
        } catch (Exception thrown) {
            // The exact cause is thrown, not wrapped, so a checked IOException reaches catch
            // (Exception).
            assertSame(cause, thrown);
        }
    }

    @Test
    public void lazyComputesOnceAgainAfterAThrowAndSerialisesAsItsValue() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = LazyKt.lazy(() -> {
            // Only the first call throws; the second returns "value 2".
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException("first try");
            }
            return "value " + calls.get();
        });
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail("the initializer's throw must reach the caller");
        } catch (IllegalStateException expected) {
            // A throw leaves the lazy uninitialized, so the next getValue runs the initializer
            // again.
            assertFalse(lazy.isInitialized());
        }
        assertEquals("value 2", lazy.getValue());
        // The second read returns the stored value; calls stays at 2.
        assertEquals("value 2", lazy.getValue());
        assertEquals(2, calls.get());
        assertTrue(lazy.isInitialized());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(lazy);
        }
        // The copy read back holds the value itself: getValue gives "value 2" without running the
        // initializer again.
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("value 2", ((Lazy<?>) back).getValue());
        assertEquals(2, calls.get());
    }

    @Test
    public void lazyRunsItsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Lazy<Integer> lazy = LazyKt.lazy(() -> {
            try {
                // The pause keeps the first thread inside the initializer while the other three
                // call getValue.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, since catching the exception clears it.
                Thread.currentThread().interrupt();
            }
            return calls.incrementAndGet();
        });
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(lazy::getValue);
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(Integer.valueOf(1), lazy.getValue());
        // Four threads still ran the initializer only once.
        assertEquals(1, calls.get());
    }
}
