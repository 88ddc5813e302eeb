/*
 * Parses one JSON object from the reader and keeps it whole in json, with three fields pulled from
 * it.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse {
    public final String adBaseUrl;
    public final JSONObject adJson;
    public final String adHtml;
    public final JSONObject json;

    public AdResponse(JsonReader jsonReader) throws IOException, JSONException {
        JSONObject object = FileUtils.readJsonObject(jsonReader);
        this.json = object;
        this.adHtml = object.optString("ad_html", null);
        this.adBaseUrl = this.json.optString("ad_base_url", null);
        // A missing ad_html or ad_base_url leaves that field null, and a missing or non-object
        // ad_json leaves adJson null.
        this.adJson = this.json.optJSONObject("ad_json");
    }
}
