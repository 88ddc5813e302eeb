/*
 * Stand-in for Google Mobile Ads' no-op signal helper: accepts every setting, never completes.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class NoopAudioHelper implements AdRequestBuilder {
    public AdRequestBuilder setTag(String tag) { return this; }
    public AdRequestBuilder setPlacement(String placement) { return this; }
    public AdRequestBuilder setVersion(String version) { return this; }
    public AdRequestBuilder setMaxRetries(int maxRetries) { return this; }
    public AdRequestBuilder setTimeout(int timeout) { return this; }
    public AdRequestBuilder setError(Throwable error) { return this; }
    public AdRequestBuilder build() { return this; }
    public AdRequestBuilder setListener(RequestInfo listener) { return this; }
    public AdRequestBuilder setEnabled(boolean enabled) { return this; }
    public AdRequestBuilder reset() { return this; }
    public boolean isComplete() { return false; }
    public BuiltRequest getResult() { return null; }
    public boolean isFailed() { return false; }
    public AdRequestBuilder setRequest(zze request) { return this; }
}
