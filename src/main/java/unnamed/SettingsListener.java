/*
 * Applies received settings to a debug-gesture callback: type 0 reads the "gesture" key and maps
 * it to a gesture, and any other type reads "test_mode_enabled".
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class SettingsListener
implements MapDataListener {
    public final int type;
    public final DebugGestureSettings callback;

    public SettingsListener(DebugGestureSettings callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onDataReceived(HashMap hashMap) {
        String string;
        switch (this.type) {
            default: {
                // A missing or empty value leaves the setting alone; only the exact string true
                // enables test mode.
                if (TextUtils.isEmpty((CharSequence)(string = (String)hashMap.get("test_mode_enabled")))) return;
                boolean bl = string.equals("true");
                this.callback.setTestModeEnabled(bl);
                return;
            }
            case 0: 
        }
        if (TextUtils.isEmpty((CharSequence)(string = (String)hashMap.get("gesture")))) return;
        // Branches on the string's hash, then confirms with equals; any unmatched value sets NONE.
        int n = string.hashCode();
        if (n != 97520651) {
            if (n != 109399814 || !string.equals("shake")) {
                this.callback.setGesture(DebugGesture.NONE, true);
                return;
            }
            this.callback.setGesture(DebugGesture.SHAKE, true);
            return;
        }
        if (!string.equals("flick")) {
            this.callback.setGesture(DebugGesture.NONE, true);
            return;
        }
        this.callback.setGesture(DebugGesture.FLICK, true);
    }
}
