/*
 * Holds one ad request's settings in final fields. The constructor stores appId in adUnitId and
 * publicKey in requestId, so what ends up in each field depends on argument position.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

public final class AdRequestConfig {
    public final JSONObject jsonPayload;
    public final String adUnitId;
    public final String versionString;
    public final String requestId;
    public final boolean testRequest;

    public AdRequestConfig(String appId, VersionInfoParcel versionInfo, String publicKey,
                           JSONObject jsonPayload, boolean testRequest) {
        // versionInfo is dereferenced here, so it must not be null.
        this.versionString = versionInfo.a;
        this.jsonPayload = jsonPayload;
        this.adUnitId = appId;
        this.requestId = publicKey;
        this.testRequest = testRequest;
    }
}
