package unnamed;

import android.os.Bundle;

/** Stand-in for GMA overlay display event (code and arguments) */
public class OverlayEvent {
    public final int code;
    public final Bundle args;

    public OverlayEvent(int code, Bundle args) {
        this.code = code;
        this.args = args;
    }
}
