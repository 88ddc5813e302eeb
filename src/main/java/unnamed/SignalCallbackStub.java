/*
 * A binder stub that unpacks incoming transactions and forwards them to a Callback. Code 2 reads
 * an error message and passes it to onMessage. Code 3 reads a name, a data string and a Bundle,
 * and reports a TypedDelegate wrapping the name through onResult. Code 1 reads two strings and
 * forwards nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class SignalCallbackStub extends BinderStub2 implements SignalReceiver {
    public final Callback callback;

    public SignalCallbackStub(Callback callback) {
        super("com.google.android.gms.ads.internal.signals.ISignalCallback");
        this.callback = callback;
    }

    @Override
    public final void onError(String errorMessage) {
        callback.onMessage(errorMessage);
    }

    @Override
    public final void onSignal(String name, String data, Bundle extras) {
        TypedDelegate delegate = new TypedDelegate(15, new TaggedString(name, 5));
        callback.onResult(delegate);
    }

    @Override
    public final boolean onTransact(int code, Parcel in_, Parcel out) {
        String field;
        String str1, str2;
        // Unknown codes return false without a reply. Every handled code ends with a no-exception
        // header.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    return false;
                }
                // Fields are read in the order the sender wrote them, and finishRead runs before
                // dispatching.
                str1 = in_.readString();
                str2 = in_.readString();
                Bundle bundle = (Bundle) ParcelUtils.readTyped(in_, Bundle.CREATOR);
                ParcelUtils.finishRead(in_);
                onSignal(str1, str2, bundle);
            } else {
                field = in_.readString();
                ParcelUtils.finishRead(in_);
                onError(field);
            }
        } else {
            in_.readString();
            in_.readString();
            ParcelUtils.finishRead(in_);
        }
        out.writeNoException();
        return true;
    }
}
