/*
 * Stand-in for Google Mobile Ads' ad request parcel (com.google.android.gms.ads.internal.client.zzm):
 * only the extras bundle (s) and the version string (v) that FileUtils reads.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

public final class zzm {
    public Bundle s;
    public String v;
}
