// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the server's consent answer. Here
// consent is never required: parsing keeps only the raw fields it finds.
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public class ConsentResponse {
    public String rawBody;
    public String consentSignal = "CONSENT_SIGNAL_NOT_REQUIRED";

    public static ConsentResponse parse(JsonReader reader) throws IOException {
        ConsentResponse response = new ConsentResponse();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("consent_signal")) {
                response.consentSignal = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return response;
    }
}
