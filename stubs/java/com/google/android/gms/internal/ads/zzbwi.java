// Stand-in for Google Mobile Ads' obfuscated zzbwi (not served).
package com.google.android.gms.internal.ads;

public class zzbwi {
}
