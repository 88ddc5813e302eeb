/*
 * Client-side binder proxy that writes a bridge object and a string into a parcel and sends them
 * as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdCallbackProxy extends BaseProxy implements AdSignalSink {
   @Override
   public final void sendMessage(CreatorBridge bridge, String value) {
      Parcel data = this.obtainParcel();
      ParcelUtils2.writeParcelable(data, bridge);
      data.writeString(value);
      this.sendTransaction(data, 1);
   }

   public AdCallbackProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
