package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A double tap on the waveform (kind 1) shows the whole timeline again. */
public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final WaveformView view;
    public final int kind;

    public DoubleTapListener(WaveformView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        WaveformView.viewport.offset = 0.0;
        WaveformView.viewport.span = 1.0;
        view.scheduleRefresh();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
