/*
 * Binder stub that decodes incoming interstitial callback transactions and forwards each to the
 * owner's ad listener: code 2 reports opening, code 3 an error message with code 0, and code 4 a
 * zze parcelable passed on as loaded. Other codes return false, as unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class InterstitialCallbackStub extends BinderStub2 implements AdSignalCallback {
   public final CallbackHolder owner;

   @Override
   public final void onAdLoaded(zze error) {
      ((DelegatingAdListener)this.owner.adListener).onLoaded(error);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      CallbackHolder owner = this.owner;
      if (code != 2) {
         if (code != 3) {
            if (code != 4) {
               return false;
            }
            zze error = (zze)ParcelUtils2.readParcelable(data, zze.CREATOR);
            ParcelUtils2.finishRead(data);
            this.onAdLoaded(error);
         } else {
            String message = data.readString();
            ParcelUtils2.finishRead(data);
            ((DelegatingAdListener)owner.adListener).onError(message, 0);
         }
      } else {
         ((DelegatingAdListener)owner.adListener).onOpened();
      }

      // Only handled codes reach this point, so their reply always carries a no-exception header.
      reply.writeNoException();
      return true;
   }

   public InterstitialCallbackStub(CallbackHolder owner) {
      super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
      this.owner = owner;
   }
}
