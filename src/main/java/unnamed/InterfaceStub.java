/*
 * Binder stub that accepts transaction codes 1 and 2 with an empty no-exception reply and leaves
 * its event and status callbacks empty.
 */
package unnamed;

import android.os.Parcel;

public final class InterfaceStub extends BinderStub2 implements StubCallback {

    @Override
    public final void onEvent() {
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            // Code 2 reads and discards one int, then calls ParcelUtils.enforceNoDataAvail on the
            // request; any other code returns false.
            if (i == 2) {
                parcel.readInt();
                ParcelUtils.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                return true;
            } else {
                return false;
            }
        } else {
            parcel2.writeNoException();
            return true;
        }
    }

    @Override
    public final void onStatus(int i) {
    }

    public InterfaceStub(String str) {
        super(str);
    }
}
