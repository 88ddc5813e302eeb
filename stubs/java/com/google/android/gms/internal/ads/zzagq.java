/*
 * Stand-in for the text information frame in Google Mobile Ads' bundled media code: id,
 * description and values.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzagq extends zzagh {
    public final String zza;
    public final List zzb;

    public zzagq(String id, String description, List values) {
        super(id);
        this.zza = description;
        this.zzb = values;
    }
}
