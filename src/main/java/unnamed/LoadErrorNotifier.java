/*
 * Runnable that reports a load error to the MediaSourceListener held by the owner's parent, with
 * the arguments captured at construction.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

/**
 * Delivers a load error to the media source listener.
 */
public final class LoadErrorNotifier implements Runnable {
    public final MediaEventForwarder owner;
    public final Pair indexAndSource;
    public final LoadEventData loadEventInfo;
    public final MediaPeriodRef mediaPeriod;
    public final IOException error;
    public final boolean cancelled;

    public LoadErrorNotifier(MediaEventForwarder owner, Pair indexAndSource, LoadEventData loadEventInfo, MediaPeriodRef mediaPeriod, IOException error, boolean cancelled) {
        this.owner = owner;
        this.indexAndSource = indexAndSource;
        this.loadEventInfo = loadEventInfo;
        this.mediaPeriod = mediaPeriod;
        this.error = error;
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        // The listener is looked up when run executes, not when the notifier is built.
        MediaSourceListener listener = (MediaSourceListener) owner.parent.listener;

        // The pair must hold an Integer window index first and a MediaSourceInfo second; other
        // types fail these casts with ClassCastException.
        int windowIndex = (Integer) indexAndSource.first;
        MediaSourceInfo info = (MediaSourceInfo) indexAndSource.second;

        // Invoke the method.
        listener.onLoadError(windowIndex, info, loadEventInfo, mediaPeriod, error, cancelled);
    }
}
