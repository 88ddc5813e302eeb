package unnamed;

import android.os.Parcel;

/**
 * Binder stub for the ad click listener interface. It forwards clicks to clickListener.
 */
public final class AdClickListenerStub extends BinderStub2 implements AdClickHandler {
    public AdClickListenerStub(ClickTarget clickListener) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.clickListener = clickListener;
    }

    public final ClickTarget clickListener;

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only code 1 is handled, and it replies with no exception. Any other code returns false.
        switch(code) {
            case 1: {
                this.onAdClicked();
                reply.writeNoException();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAdClicked() {
        this.clickListener.handleClick();
    }
}
