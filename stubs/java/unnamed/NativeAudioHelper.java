/*
 * Stand-in for Google Mobile Ads' signal helper of one ad format: keeps its settings; the ad
 * service it would talk to is not rebuilt, so it never completes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class NativeAudioHelper extends NoopAudioHelper {
    public final Context context;
    public final int format;
    public int timeout;
    public String version;
    public Bundle requestExtras;

    public NativeAudioHelper(Context context, int format) {
        this.context = context;
        this.format = format;
    }

    public void init() {
        timeout = 0;
        version = null;
        requestExtras = null;
    }

    @Override
    public AdRequestBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public AdRequestBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public void setRequestExtras(Bundle extras) {
        this.requestExtras = extras;
    }
}
