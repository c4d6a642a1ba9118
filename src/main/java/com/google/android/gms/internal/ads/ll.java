package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds the connection d and the value f set through it. The fields d, e and f are guarded by c.
 */
public final class ll {

    @GuardedBy("lock")
    private ol d;

    @GuardedBy("lock")
    private Context e;

    private final Object c = new Object();

    @GuardedBy("lock")
    private rl f;

    private ScheduledFuture a = null;

    private final Runnable b = new hl(this);

    /**
     * Builds and starts a connection only once a context is set and none exists. Calls made while
     * d is set do nothing.
     */
    private final void l() {
        Object lock = this.c;
        synchronized(lock) {
            if(e != null && d == null) {
                d = d(new jl(this), new kl(this));
                d.checkAvailabilityAndConnect();
            }

        }
    }

    /**
     * Reached from l() with c held. It also locks this, so the order is c first, then this.
     */
    protected final synchronized ol d(BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        return new ol(e, MainThread.getInstance().getLooper(), connectionCallbacks, failedListener);
    }

    /**
     * Returns -2 when f is unset, when d.j0() is false, or when the remote call throws.
     */
    public final long a(pl request) {
        Object lock = c;
        synchronized(lock) {
            if(f == null) {
                return -2L;
            } else if(d.j0()) {
                try {
                    return f.i4(request);
                } catch (RemoteException ex) {
                    xe0.e("Unable to call into cache service.", ex);
                    return -2L;
                }
            } else {
                return -2L;
            }
        }
    }

    /**
     * Returns an empty ml when f is unset or the remote call throws.
     */
    public final ml b(pl request) {
        Object lock = c;
        synchronized(lock) {
            if(f == null) {
                return new ml();
            } else {
                ml response;
                try {
                    if(d.j0()) {
                        response = f.L5(request);
                        return response;
                    } else {
                        response = f.r4(request);
                        return response;
                    }
                } catch (RemoteException ex) {
                    xe0.e("Unable to call into cache service.", ex);
                    return new ml();
                }
            }
        }
    }

    /**
     * Keeps only the first non-null context, as its application context; later calls return early.
     * Flag M3 connects at once; otherwise flag L3 posts il to the main thread.
     */
    public final void i(Context context) {
        if(context != null) {
            Object lock = c;
            synchronized(lock) {
                if(e != null) {
                    return;
                }

                e = context.getApplicationContext();
                Object enabled;
                oq flag;
                if(((Boolean)FlagReader.getInstance().read(wq.M3)).booleanValue()) {
                    l();
                } else {
                    flag = wq.L3;
                    enabled = FlagReader.getInstance().read(flag);
                    if(((Boolean)enabled).booleanValue()) {
                        il task = new il(this);
                        MainThread.getInstance().post(task);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless flag N3 is on. Otherwise it connects if needed and reschedules b after
     * the O3 delay, in milliseconds.
     */
    public final void j() {
        oq flag = wq.N3;
        Object enabled = FlagReader.getInstance().read(flag);
        if(((Boolean)enabled).booleanValue()) {
            Object lock = c;
            synchronized(lock) {
                this.l();
                ScheduledFuture pending = a;
                if(pending != null) {
                    // Passing false lets a run of b that has already started finish.
                    pending.cancel(false);
                }

                ScheduledExecutorService executor = kf0.d;
                Runnable task = b;
                flag = wq.O3;
                long delay = ((Long)FlagReader.getInstance().read(flag)).longValue();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                a = executor.schedule(task, delay, unit);
            }
        }
    }

    static void g(ll connector) {
        connector.l();
    }

    static ol c(ll connector) {
        return connector.d;
    }

    static Object e(ll connector) {
        return connector.c;
    }

    static void k(ll connector, rl service) {
        connector.f = service;
    }

    /**
     * The connection argument is ignored; d is always cleared.
     */
    static void f(ll connector, ol connection) {
        connector.d = null;
    }

    /**
     * Disconnects d if it is connected or connecting, then clears d and f so the next l() builds a
     * new connection.
     */
    static void h(ll connector) {
        Object lock = connector.c;
        synchronized(lock) {
            BaseGmsClient connection = c(connector);
            if(connection == null) {
                return;
            }

            if(connector.d.isConnected() || connector.d.isConnecting()) {
                c(connector).disconnect();
            }

            connector.d = null;
            connector.f = null;
            // Flushes binder commands queued on the current thread.
            Binder.flushPendingCommands();
        }
    }
}
