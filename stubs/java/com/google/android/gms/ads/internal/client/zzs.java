// Stand-in for Google Mobile Ads' obfuscated zzs (not served).
package com.google.android.gms.ads.internal.client;

public class zzs {
}
