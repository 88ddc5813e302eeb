/*
 * Binder-side stub that attaches itself under the billing override callback interface descriptor
 * and keeps the OverrideCallback it was given.
 */
package unnamed;

public final class BillingOverrideCallbackStub extends Binder {
    public final OverrideCallback callback;

    public BillingOverrideCallbackStub(OverrideCallback override) {
        super(1);
        this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = override;
    }
}
