/*
 * Stand-in for a Google Mobile Ads internal request parcel (PanelController's connection role):
 * it only carries the request bytes and a version.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzfon implements Parcelable {
    public final byte[] data;
    public final int version;

    public zzfon(byte[] data, int version) {
        this.data = data;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeByteArray(data);
    }
}
