package unnamed;

import android.os.Binder;

/** Stand-in for GMA overlay display callback binder */
public class OverlayCallback extends Binder {
    public final OverlayManager manager;
    public final ResultSink sink;

    public OverlayCallback(OverlayManager manager, ResultSink sink) {
        this.manager = manager;
        this.sink = sink;
    }
}
