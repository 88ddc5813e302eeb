package unnamed;

import android.os.IBinder;

/** Stand-in for GMS IAccountAccessor.Stub.Proxy (wraps a remote accessor binder) */
public class AccountAccessProxy implements AccountAccessor {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public AccountAccessProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
