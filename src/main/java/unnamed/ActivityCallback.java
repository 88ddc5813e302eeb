/*
 * Sends one binder transaction to the remote handle held in holder.a.h, carrying the stored
 * activity inside an ActivityWrapper followed by the long field b inherited from BaseCallback. The
 * constructor passes holder.a and true to BaseCallback and keeps the holder and activity. Later,
 * a() picks a transaction code from kind. It casts the handle to ProxyHandle, obtains a parcel,
 * writes the wrapper and then the long, and transacts. Only the transaction code differs between
 * kinds.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback that forwards one activity to the remote handle, with the transaction code decided by
 * the kind fixed at construction.
 */
public final class ActivityCallback extends BaseCallback {

    public final AdHolder holder;
    public final Activity activity;

    // selects the transaction code sent in a()
    public final int kind;

    /**
     * Every branch of the switch assigns the same two fields, so kind only matters later in a().
     * The super call reads holder.a, so a null holder fails before any field is set.
     */
    public ActivityCallback(AdHolder holder, Activity activity, int kind) {
        super(holder.a, true);

        this.kind = kind;

        switch (kind) {
            case 1:
                this.holder = holder;
                this.activity = activity;
                break;

            case 2:
                this.holder = holder;
                this.activity = activity;
                break;

            case 3:
                this.holder = holder;
                this.activity = activity;
                break;

            case 4:
                this.holder = holder;
                this.activity = activity;
                break;

            default:
                this.holder = holder;
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void a() throws RemoteException {
        RemoteHandle remoteHandle;
        Activity activity;
        ActivityWrapper activityWrapper;
        long l;
        Parcel temp;
        long buf;

        // Kind maps to a code: 0 sends 25, 1 sends 30, 2 sends 29 and 3 sends 26. Any other value,
        // including 4, sends 28. Each branch otherwise runs identical steps.
        switch (kind) {

            case 0:
                remoteHandle = holder.a.h;
                // The handle is checked before a parcel is obtained, so a missing handle stops the
                // call before anything is written.
                Preconditions2.checkNotNull(remoteHandle);
                activity = this.activity;
                activityWrapper = new ActivityWrapper(activity);
                l = this.b;

                buf = l;

                temp = ((ProxyHandle) remoteHandle).obtainParcel();
                // Writes the wrapper first and the long second, which fixes the parcel layout for
                // every transaction code used here.
                ParcelWriter.b(temp, activityWrapper);
                temp.writeLong(buf);
                ((ProxyHandle) remoteHandle).transact(temp, 25);
                break;

            case 1:
                remoteHandle = holder.a.h;
                Preconditions2.checkNotNull(remoteHandle);
                activity = this.activity;
                activityWrapper = new ActivityWrapper(activity);
                l = this.b;

                buf = l;

                temp = ((ProxyHandle) remoteHandle).obtainParcel();
                ParcelWriter.b(temp, activityWrapper);
                temp.writeLong(buf);
                ((ProxyHandle) remoteHandle).transact(temp, 30);
                break;

            case 2:
                remoteHandle = holder.a.h;
                Preconditions2.checkNotNull(remoteHandle);
                activity = this.activity;
                activityWrapper = new ActivityWrapper(activity);
                l = this.b;

                buf = l;

                temp = ((ProxyHandle) remoteHandle).obtainParcel();
                ParcelWriter.b(temp, activityWrapper);
                temp.writeLong(buf);
                ((ProxyHandle) remoteHandle).transact(temp, 29);
                break;

            case 3:
                remoteHandle = holder.a.h;
                Preconditions2.checkNotNull(remoteHandle);
                activity = this.activity;
                activityWrapper = new ActivityWrapper(activity);
                l = this.b;

                buf = l;

                temp = ((ProxyHandle) remoteHandle).obtainParcel();
                ParcelWriter.b(temp, activityWrapper);
                temp.writeLong(buf);
                ((ProxyHandle) remoteHandle).transact(temp, 26);
                break;

            default:
                remoteHandle = holder.a.h;
                Preconditions2.checkNotNull(remoteHandle);
                activity = this.activity;
                activityWrapper = new ActivityWrapper(activity);
                l = this.b;

                buf = l;

                temp = ((ProxyHandle) remoteHandle).obtainParcel();
                ParcelWriter.b(temp, activityWrapper);
                temp.writeLong(buf);
                ((ProxyHandle) remoteHandle).transact(temp, 28);
                break;
        }
    }
}
