/*
 * Binder proxy that hands a listener to a remote service: registerListener writes the listener's
 * interface into a parcel and sends it as transaction 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BaseProxy implements RemoteListener {
		public RemoteServiceProxy(IBinder interfaceId, String descriptor, int methodNumber) {
				super(interfaceId, descriptor, methodNumber);
		}

		@Override
		public final void registerListener(RemoteCallback2 listener) {
				Parcel parcel = this.obtainParcel();
				ParcelUtils2.writeInterface(parcel, listener);
				this.sendTransaction(parcel, 1);
		}
}
