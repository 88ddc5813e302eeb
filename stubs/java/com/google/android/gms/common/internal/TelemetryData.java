// Stand-in for GMS's TelemetryData (play-services-basement; drop this file if that library is added).
package com.google.android.gms.common.internal;

import android.os.Parcel;

public class TelemetryData {
    public final int code;

    public TelemetryData(int code) {
        this.code = code;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
    }
}
