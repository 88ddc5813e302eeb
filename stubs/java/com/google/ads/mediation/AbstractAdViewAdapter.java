// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (mediation; not served).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
