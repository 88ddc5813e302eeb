/*
 * One Handler.Callback serving three kinds of target. Kind 0 treats target as a LockHolder and
 * only accepts what 0. Kind 1 flushes pending stats entries through the StatsReporter's sink. Any
 * other kind treats target as a ConnectionSupervisor. For that kind, what 0 drops an idle
 * connection, unbinding it if it is bound, and what 1 handles a callback timeout. Both supervisor
 * paths lock the connections map for the whole lookup and update.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandlerCallback implements Handler.Callback {

    public final Object target;

    // selects how messages are handled and what target is
    public final int kind;

    public MessageHandlerCallback(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    private final boolean handleInitMessage(Message msg) {
        // Returning false for any other what lets the Handler process the message itself.
        if (msg.what != 0) {
            return false;
        }
        LockHolder module = (LockHolder) target;
        if (msg.obj != null) {
            throw new ClassCastException();
        }
        synchronized (module.a) {
            throw null;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                return handleInitMessage(msg);

            case 1:
                StatsReporter reporter = (StatsReporter) target;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added during the
                // loop are not visited.
                for (StatsEntry entry : (CopyOnWriteArraySet<StatsEntry>) reporter.entries) {
                    ReportSink sink = reporter.reporter;

                    // Only entries with d false and c true are flushed. The buffer is snapshotted
                    // and replaced, and c is cleared, all before the sink is called.
                    if (!entry.d && entry.c) {
                        Snapshot snapshot = entry.b.e();
                        entry.b = new StatsBuffer();
                        entry.c = false;
                        sink.report(entry.a, snapshot);
                    }
                    // stop early when another report is already queued
                    if (reporter.scheduler.a.hasMessages(1)) {
                        break;
                    }
                }
                // Returns true even when the loop stopped early.
                return true;

            default:
                int what = msg.what;
                boolean result = false;
                // A what of 1 is the timeout path and 0 the unbind path. Any other value returns
                // false and stays unhandled.
                if (what != 0) {
                    if (what != 1) {
                        return result;
                    }
                    synchronized (((ConnectionSupervisor) target).connections) {
                        ComponentKey componentKey = (ComponentKey) msg.obj;
                        ConnectionState connectionState = (ConnectionState) ((ConnectionSupervisor) target).connections.get(componentKey);
                        // State 3 is treated as still waiting for the connection callback. The
                        // entry is then disconnected using its recorded component name or, if
                        // there is none, the key's package with the class name unknown.
                        if (connectionState != null && connectionState.state == 3) {
                            Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(componentKey)), new Exception());
                            ComponentName componentName = connectionState.componentName;
                            if (componentName == null) {
                                componentName = null;
                            }
                            if (componentName == null) {
                                String str = componentKey.packageName;
                                Preconditions2.checkNotNull(str);
                                componentName = new ComponentName(str, "unknown");
                            }
                            connectionState.onServiceDisconnected(componentName);
                        }
                    }
                } else {
                    synchronized (((ConnectionSupervisor) target).connections) {
                        ComponentKey componentKey = (ComponentKey) msg.obj;
                        ConnectionState connectionState2 = (ConnectionState) ((ConnectionSupervisor) target).connections.get(componentKey);
                        // Acts only when no pending entries remain. A bound entry first has its
                        // queued timeout for the same key removed, so that timeout cannot fire
                        // afterwards. It is then unbound and set to state 2. Bound or not, the
                        // entry is then removed from the map.
                        if (connectionState2 != null && connectionState2.pending.isEmpty()) {
                            if (connectionState2.bound) {
                                ComponentKey key = connectionState2.key;
                                connectionState2.supervisor.handler.removeMessages(1, key);
                                ConnectionSupervisor supervisor = connectionState2.supervisor;
                                supervisor.connectionManager.unbindService(supervisor.context, connectionState2);
                                connectionState2.bound = false;
                                connectionState2.state = 2;
                            }
                            ((ConnectionSupervisor) target).connections.remove(componentKey);
                        }
                    }
                }
                // Both what 0 and what 1 report the message as handled, whether or not an entry
                // was found.
                return true;
        }
    }
}
