/*
 * Stand-in for the ID3 frame base class in Google Mobile Ads' bundled media code: the frame id.
 */
package com.google.android.gms.internal.ads;

public abstract class zzagh {
    public final String zzf;

    protected zzagh(String id) {
        this.zzf = id;
    }
}
