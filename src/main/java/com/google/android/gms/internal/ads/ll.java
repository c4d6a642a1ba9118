package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds the connection and the service set through it. The fields connection, context and
 * service are guarded by lock.
 */
public final class ll {

    @GuardedBy("lock")
    private ol connection;

    @GuardedBy("lock")
    private Context context;

    private final Object lock = new Object();

    @GuardedBy("lock")
    private rl service;

    private ScheduledFuture pendingDisconnect = null;

    private final Runnable disconnectTask = new hl(this);

    /**
     * Builds and starts a connection only once a context is set and none exists. Calls made while
     * connection is set do nothing.
     */
    private final void connect() {
        synchronized(lock) {
            if(context != null && connection == null) {
                connection = createConnection(new jl(this), new kl(this));
                connection.checkAvailabilityAndConnect();
            }

        }
    }

    /**
     * Reached from connect() with lock held. It also locks this, so the order is lock first, then
     * this.
     */
    protected final synchronized ol createConnection(
            BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        return new ol(context, MainThread.getInstance().getLooper(), connectionCallbacks,
                failedListener);
    }

    /**
     * Returns -2 when service is unset, when connection.j0() is false, or when the remote call
     * throws.
     */
    public final long a(pl request) {
        synchronized(lock) {
            if(service == null) {
                return -2L;
            } else if(connection.j0()) {
                try {
                    return service.i4(request);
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
     * Returns an empty ml when service is unset or the remote call throws.
     */
    public final ml b(pl request) {
        synchronized(lock) {
            if(service == null) {
                return new ml();
            } else {
                try {
                    if(connection.j0()) {
                        return service.L5(request);
                    } else {
                        return service.r4(request);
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
            synchronized(lock) {
                if(this.context != null) {
                    return;
                }

                this.context = context.getApplicationContext();
                if(FlagReader.getInstance().read(wq.M3)) {
                    connect();
                } else if(FlagReader.getInstance().read(wq.L3)) {
                    MainThread.getInstance().post(new il(this));
                }
            }
        }
    }

    /**
     * Does nothing unless flag N3 is on. Otherwise it connects if needed and reschedules
     * disconnectTask after the O3 delay, in milliseconds.
     */
    public final void j() {
        if(FlagReader.getInstance().read(wq.N3)) {
            synchronized(lock) {
                this.connect();
                if(pendingDisconnect != null) {
                    // Passing false lets a run of disconnectTask that has already started finish.
                    pendingDisconnect.cancel(false);
                }

                long delay = FlagReader.getInstance().read(wq.O3);
                pendingDisconnect = kf0.d.schedule(disconnectTask, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    static void g(ll connector) {
        connector.connect();
    }

    static ol c(ll connector) {
        return connector.connection;
    }

    static Object e(ll connector) {
        return connector.lock;
    }

    static void k(ll connector, rl service) {
        connector.service = service;
    }

    /**
     * The connection argument is ignored; connection is always cleared.
     */
    static void f(ll connector, ol connection) {
        connector.connection = null;
    }

    /**
     * Disconnects the connection if it is connected or connecting, then clears connection and
     * service so the next connect() builds a new connection.
     */
    static void h(ll connector) {
        synchronized(connector.lock) {
            BaseGmsClient connection = c(connector);
            if(connection == null) {
                return;
            }

            if(connection.isConnected() || connection.isConnecting()) {
                connection.disconnect();
            }

            connector.connection = null;
            connector.service = null;
            // Flushes binder commands queued on the current thread.
            Binder.flushPendingCommands();
        }
    }
}
