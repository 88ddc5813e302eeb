/*
 * A binder stub that serves a fixed reward type and amount, both set once in the constructor.
 * Callers can read them directly through the getters or remotely through onTransact.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub extends BinderStub2 implements RewardPayload {
    public final String type;
    public final int amount;

    public RewardItemStub(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final int getAmount() {
        return amount;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel resultContainer) {
        // Code 1 replies with the type and code 2 with the amount, each after a no-exception
        // header. Any other code returns false and writes nothing.
        switch (code) {
            case 1:
                resultContainer.writeNoException();
                resultContainer.writeString(type);
                return true;

            case 2:
                resultContainer.writeNoException();
                resultContainer.writeInt(amount);
                return true;

            default:
                return false;
        }
    }
}
