/*
 * Robolectric tests of the app's rewarded ad loaders and of flag-gated code in this package. Load
 * failures must reach callbacks only once the main looper runs, and AdLoader may hand work to an
 * executor only when both ps.k and wq.w9 are on. Other tests check what calls on ll and ll1 answer
 * under various flags. Tests switch flags on with set(true), and flagsOff switches all six back
 * off after every test.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import adrequest.AdOptions;
import app.ads.RewardedAdLoadTask;
import app.ads2.RewardedInterstitialLoader;
import app.ads3.AdListener;
import app.ads3.AdLoadTask;
import app.ads3.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<LoadAdError> failures = new ArrayList<>();

    @After
    public void flagsOff() {
        // The flags are static values, so leaving one on would carry it into the next test.
        for (oq<Boolean> flag : List.of(ps.k, wq.w9, wq.M3, wq.L3, wq.N3, wq.w4)) {
            flag.set(false);
        }
    }

    /**
     * Runs every task posted to the main looper, which is where the failure callbacks arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedLoadsHandTheirAnswerToTheCallbackLater() {
        new RewardedAdLoadTask(context, "unit", new AdOptions(), new app.ads.AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failures.add(error);
            }
        }).run();
        new RewardedInterstitialLoader(context, "unit", new AdRequest(), new app.ads2.AdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failures.add(error);
            }
        }).run();
        // Neither loader has reported a failure yet; idling the main looper then delivers exactly
        // one failure from each.
        assertTrue(failures.isEmpty());
        idle();
        assertEquals(2, failures.size());
    }

    @Test
    public void adLoaderUsesTheExecutorOnlyWhenBothFlagsHold() {
        List<Runnable> queued = new ArrayList<>();
        // le0.b is swapped for a collector so the test can see queued work; the original is
        // restored in the finally block.
        Executor background = le0.b;
        le0.b = queued::add;
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                failures.add(error);
            }
        };
        try {
            // Neither this load (no flag on) nor the next (only ps.k on) may queue anything; their
            // two failures arrive on the main looper.
            AdLoader.load(context, new adrequest.AdRequest(), new AdOptions(), listener);
            ps.k.set(true);
            AdLoader.load(context, new adrequest.AdRequest(), null, listener);
            assertTrue(queued.isEmpty());
            wq.w9.set(true);
            AdLoader.load(context, new adrequest.AdRequest(), new AdOptions(), listener);
            // With both ps.k and wq.w9 on, the third load goes to the executor as exactly one
            // AdLoadTask.
            assertEquals(1, queued.size());
            assertTrue(queued.get(0) instanceof AdLoadTask);
            idle();
            assertEquals(2, failures.size());
            // Running the queued task by hand, then idling, yields the third failure.
            queued.get(0).run();
            idle();
            assertEquals(3, failures.size());
        } finally {
            le0.b = background;
        }
        // The ad unit id comes from the supplier given to the constructor.
        assertEquals("unit-id", new AdLoader(() -> "unit-id").getAdUnitId());
    }

    @Test
    public void cacheConnectorAnswersEmptyUnconnectedAndConnectsWhenTheFlagsSay() {
        ll off = new ll();
        // Calling i with null and then with a context must not throw.
        off.i(null);
        off.i(context);
        // With no flag on, the test expects ll.c to be null while a answers -2 and b answers
        // non-null.
        assertNull(ll.c(off));
        assertEquals(-2L, off.a(new pl()));
        assertNotNull(off.b(new pl()));

        wq.M3.set(true);
        ll now = new ll();
        now.i(context);
        // With wq.M3 on, ll.c is non-null right after i, and a and b answer as before.
        assertNotNull(ll.c(now));
        assertEquals(-2L, now.a(new pl()));
        assertNotNull(now.b(new pl()));
        idle();
        // No cache service here: the failed connection is dropped.
        assertNull(ll.c(now));

        wq.M3.set(false);
        // With only wq.L3 on, ll.c stays null after i until exactly one main-looper task has run.
        wq.L3.set(true);
        ll later = new ll();
        later.i(context);
        assertNull(ll.c(later));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(ll.c(later));
    }

    @Test
    public void disconnectIsScheduledAfterTheDelayOnlyWithItsFlag() {
        List<Long> delays = new ArrayList<>();
        List<Runnable> tasks = new ArrayList<>();
        ScheduledExecutorService scheduler = kf0.d;
        // The replacement records each delay and task and pushes the real run a day away, so the
        // test runs the task itself. The original executor and the wq.O3 value are put back in the
        // finally block.
        kf0.d = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
                delays.add(unit.toMillis(delay));
                tasks.add(task);
                return super.schedule(task, 1, TimeUnit.DAYS);
            }
        };
        // The current wq.O3 value is saved here because the test sets it to 250.
        long delay = wq.O3.e();
        try {
            ll connector = new ll();
            connector.i(context);
            connector.j();
            // With wq.N3 off, j schedules nothing.
            assertTrue(delays.isEmpty());

            wq.N3.set(true);
            wq.O3.set(250L);
            connector.j();
            connector.j();
            // Each j call schedules one task with the 250 ms delay from wq.O3, so two calls give
            // two entries.
            assertEquals(List.of(250L, 250L), delays);
            assertNotNull(ll.c(connector));
            // Running the second recorded task makes ll.c answer null.
            tasks.get(1).run();
            assertNull(ll.c(connector));
        } finally {
            kf0.d.shutdownNow();
            kf0.d = scheduler;
            wq.O3.set(delay);
        }
    }

    @Test
    public void ll1GivesItsOneElementSetOnlyWithFlagW4() {
        // The test expects ll1.b to answer an empty set while wq.w4 is off, and a set of exactly
        // one w81 once it is on.
        ll1 provider = new ll1(new fm1(), new fm1());
        assertTrue(((Set<?>) provider.b()).isEmpty());
        wq.w4.set(true);
        Set<?> set = (Set<?>) provider.b();
        assertEquals(1, set.size());
        assertTrue(set.iterator().next() instanceof w81);
    }
}
