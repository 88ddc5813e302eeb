/*
 * A fluent builder for ad requests: every setter, build() and reset() return an AdRequestBuilder
 * so calls can be chained. isComplete, isFailed and getResult report the outcome of the built
 * request.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdRequestBuilder {
    public AdRequestBuilder setTag(String tag);
    public AdRequestBuilder setPlacement(String placement);
    public AdRequestBuilder setVersion(String version);
    public AdRequestBuilder setMaxRetries(int maxRetries);
    public AdRequestBuilder setTimeout(int timeout);
    public AdRequestBuilder setError(Throwable error);
    public AdRequestBuilder build();
    public AdRequestBuilder setListener(RequestInfo listener);
    public AdRequestBuilder setEnabled(boolean enabled);
    public AdRequestBuilder reset();

    public boolean isComplete();
    public BuiltRequest getResult();
    public boolean isFailed();

    public AdRequestBuilder setRequest(zze request);
}
