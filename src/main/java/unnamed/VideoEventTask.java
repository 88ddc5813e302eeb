/*
 * Runnable that forwards a JSON payload to a WebViewBridge when it runs. Kind 0 emits it as an
 * "AFMA_updateActiveView" event; any other kind dispatches it as an "onVideoEvent" event.
 */
package unnamed;

import org.json.JSONObject;

public final class VideoEventTask implements Runnable {
    public final int kind;
    public final WebViewBridge target;
    public final JSONObject payload;

    /**
     * Arguments come as bridge, payload, kind, unlike the field order.
     */
    public VideoEventTask(WebViewBridge webViewBridge, JSONObject json, int eventType) {
        this.kind = eventType;
        this.target = webViewBridge;
        this.payload = json;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                target.emitEvent("AFMA_updateActiveView", payload);
                return;
            default: {
                target.dispatchEvent("onVideoEvent", payload);
                return;
            }
        }
    }
}
