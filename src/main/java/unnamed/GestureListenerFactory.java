package unnamed;

import android.view.GestureDetector;

/** The waveform's gesture listener (kind 1): only double taps are handled, by DoubleTapListener. */
public final class GestureListenerFactory extends GestureDetector.SimpleOnGestureListener {
    public final int kind;

    public GestureListenerFactory(int kind) {
        this.kind = kind;
    }
}
