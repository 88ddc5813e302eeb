/*
 * Stand-in for Google Mobile Ads' ad error parcel (com.google.android.gms.ads.internal.client.zze).
 */
package com.google.android.gms.ads.internal.client;

public final class zze {
}
