/*
 * Stand-in for the comment frame in Google Mobile Ads' bundled media code: language, description
 * and text.
 */
package com.google.android.gms.internal.ads;

public final class zzagb extends zzagh {
    public final String zza;
    public final String zzb;
    public final String zzc;

    public zzagb(String language, String description, String text) {
        super("COMM");
        this.zza = language;
        this.zzb = description;
        this.zzc = text;
    }
}
