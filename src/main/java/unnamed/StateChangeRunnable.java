/*
 * Reports one state transition to the owner's remote side while holding the owner's lock. It
 * compares requestedState with currentState to find which of states 1, 2 or 3 was newly entered.
 * It then calls the matching listener method or remote transaction, and also sends a flag change
 * as a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class StateChangeRunnable implements Runnable {
    public final ServiceHolder owner;
    public final int requestedState;
    public final int currentState;
    public final boolean previousFlag;
    public final boolean newFlag;

    public StateChangeRunnable(ServiceHolder owner, int requestedState, int currentState, boolean previousFlag, boolean newFlag) {
        this.owner = owner;
        this.requestedState = requestedState;
        this.currentState = currentState;
        this.previousFlag = previousFlag;
        this.newFlag = newFlag;
    }

    @Override
    public final void run() {
        ServiceHolder serviceHolder = owner;
        int state = currentState;
        // All checks and calls run under serviceHolder.lock, so the update to started and the
        // callbacks are ordered relative to other code holding that lock.
        synchronized (serviceHolder.lock) {
            boolean started = serviceHolder.started;
            // The first switch into state 1 is reported once as a start.
            boolean firstStart = !started && state == 1;
            // For example, requested 1 and current 2 make changed true, and only enteredState2 is
            // true.
            boolean changed = requestedState != state;
            boolean enteredState1 = changed && state == 1;
            boolean enteredState2 = changed && state == 2;
            boolean enteredState3 = changed && state == 3;
            // Latched: once started is true, this code never sets it back to false.
            serviceHolder.started = started || firstStart;
            // A RemoteException from any step skips the steps after it; the exception is logged
            // and not rethrown.
            try {
                // firstStart and enteredState1 can both hold, for example with started false,
                // requested 0 and current 1; onConnecting then runs before transaction code 2.
                if (firstStart) {
                    Listener listener = serviceHolder.remote;
                    if (listener != null) {
                        listener.onConnecting();
                    }
                }
                if (enteredState1) {
                    BaseProxy baseProxy = serviceHolder.remote;
                    if (baseProxy != null) {
                        // Sends transaction code 2 with nothing written beyond what obtainParcel
                        // provides.
                        baseProxy.transact(baseProxy.obtainParcel(), 2);
                    }
                }
                if (enteredState2) {
                    Listener listener2 = serviceHolder.remote;
                    if (listener2 != null) {
                        listener2.onConnected();
                    }
                }
                if (enteredState3) {
                    Listener listener3 = serviceHolder.remote;
                    if (listener3 != null) {
                        listener3.onDisconnected();
                    }
                    // The helper is released whenever state 3 is entered, even when remote is
                    // null.
                    serviceHolder.helper.release();
                }
                // Runs independently of the state checks, so a single run can report both a state
                // change and a flag change.
                if (previousFlag != newFlag) {
                    BaseProxy baseProxy2 = serviceHolder.remote;
                    if (baseProxy2 != null) {
                        Parcel parcel = baseProxy2.obtainParcel();
                        ClassLoader classLoader = ParcelUtils2.classLoader;
                        // The new flag is written as int 1 or 0 and sent with transaction code 5.
                        parcel.writeInt(newFlag ? 1 : 0);
                        baseProxy2.transact(parcel, 5);
                    }
                }
            } catch (RemoteException e) {
                AdLog.logError(e, "#007 Could not call remote method.");
            }
        }
    }
}
