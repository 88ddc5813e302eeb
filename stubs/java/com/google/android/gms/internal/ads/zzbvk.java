/*
 * Stand-in for a Google Mobile Ads request-parameters parcel (not served): the extras bundle (a),
 * the request (d) and two request flags (q, r) that the ad library's signal sources read.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzbvk {
    public Bundle a = new Bundle();
    public Object d;
    public boolean q;
    public boolean r;
}
