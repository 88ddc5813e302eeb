/*
 * Stand-in for a Google Mobile Ads client parcel (not served): the ad-load details that
 * AdCallbackInterface.notifyAdLoaded hands on. It carries nothing here: no ad network runs.
 */
package com.google.android.gms.ads.internal.client;

public final class zzu {
}
