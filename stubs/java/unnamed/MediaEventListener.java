package unnamed;

import java.io.IOException;

/** Stand-in for ExoPlayer MediaSourceEventListener */
public interface MediaEventListener {
    void onMediaPeriodCreated(int windowIndex, MediaPeriodInfo period, MediaLoadData data);

    void onLoadStarted(int windowIndex, MediaPeriodInfo period, LoadEventInfo info, MediaLoadData data);

    void onLoadError(int windowIndex, MediaPeriodInfo period, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled);

    void onLoadCompleted(int windowIndex, MediaPeriodInfo period, LoadEventInfo info, MediaLoadData data);

    void onLoadCanceled(int windowIndex, MediaPeriodInfo period, LoadEventInfo info, MediaLoadData data);
}
