/*
 * Stand-in for Google Mobile Ads' VersionInfoParcel (not served): the version string (a), the SDK
 * version code (b), the client version (c) and whether the client is the Google Play services one (d).
 */
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {
    public String a;
    public int b;
    public int c;
    public boolean d;
}
