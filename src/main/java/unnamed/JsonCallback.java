/*
 * Forwards text and JSON results to a ResultTarget; in mode 0 the calls pass straight through,
 * while any other mode swallows IllegalStateException from the target.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback class used for receiving JSON callbacks.
 */
public final class JsonCallback implements JsonListener {
    public final ResultTarget target;

    public final int mode;

    public JsonCallback(ResultTarget handlerTarget, int mode) {
        this.mode = mode;
        target = handlerTarget;
    }

    @Override
    public final void onText(String text) {
        switch (mode) {
            case 0:
                target.setException(new ResultValue(text));
                break;
            default: {
                ResultTarget target = this.target;
                try {
                    // A null text becomes ResultValue(0) instead of being passed on.
                    if (text == null) {
                        target.setException(new ResultValue(0));
                    } else {
                        target.setException(new ResultValue(text));
                    }
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    @Override
    public final void onJson(JSONObject data) {
        switch (this.mode) {
            case 0:
                // In mode 0 any exception from the target reaches the caller.
                target.setResult(data);
                break;
            default: {
                ResultTarget target = this.target;
                try {
                    target.setResult(data);
                } catch (IllegalStateException ignored) {
                } catch (Exception e) {
                    // A JSONException can escape the call without being declared.
                    if (!(e instanceof JSONException)) {
                        // Exceptions other than JSONException are rethrown; a JSONException goes
                        // to setException in place of a result.
                        throw e;
                    }
                    target.setException(e);
                }
                break;
            }
        }
    }
}
