/*
 * Stand-in for Google Mobile Ads' ad error parcel (com.google.android.gms.ads.internal.client.zze).
 */
package com.google.android.gms.ads.internal.client;

public final class zze {
    /** An ad error: code, message, domain, cause and response info (FutureCallback kind 1 builds it). */
    public final int code;
    public final String message;
    public final String domain;
    public final zze cause;
    public final Object responseInfo;

    public zze() {
        this(0, "", "", null, null);
    }

    public zze(int code, String message, String domain, zze cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }
}
