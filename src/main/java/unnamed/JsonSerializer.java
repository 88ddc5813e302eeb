/*
 * Declares conversion of any object to a JSONObject, which may throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializer
{
    JSONObject toJsonObject(final Object object) throws JSONException;
}
