package unnamed;

import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

/**
 * The waveform view's runnables: 0 a scroll step, 1 the edge scroll while a selection edge is
 * dragged at a side of the view, 2 the refresh thread that redraws off the main thread's queue.
 */
public final class WaveformTask implements Runnable {
    public final WaveformView view;
    public final int kind;

    public WaveformTask(WaveformView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                view.postInvalidate();
                break;
            case 1:
                view.autoScrollEdge();
                break;
            default:
                view.refreshPending = true;
                try {
                    rebuildLines();
                    view.postInvalidate();
                } catch (Exception e) {
                    ErrorLogger.report(e, "waveform-refresh");
                } finally {
                    view.refreshPending = false;
                }
                break;
        }
    }

    /**
     * Rebuilds each visible track's lines (peaks, rmsLevels) for the current window, with the
     * geometry onDraw uses: samples are read as they are while there are no more frames than
     * pixels, else reduced to an envelope of the pixel width.
     */
    private void rebuildLines() {
        AudioDecoder src = view.sampleSource;
        SelectionRange vp = WaveformView.viewport;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        double duration = src.timeline.getTotalFrames();
        long windowSamples = Math.max(1L, (long) (vp.span * duration));
        long offsetSamples = (long) (vp.offset * duration);
        int trackCount = src.getTrackCount();
        int trackPx = (int) (Math.max((viewHeight - WaveformView.topPadding) / Math.max(1, trackCount), WaveformView.minPxPerSecond) * vp.zoom);
        int maxScroll = Math.max(0, trackCount * trackPx - viewHeight + WaveformView.topPadding);
        int scrollPx = (int) (view.scrollFraction * maxScroll);
        for (int i = 0; i < trackCount; ++i) {
            TrackWrapper track = ((TrackEntry) src.entries.get(i)).track;
            AudioObject audio = track.audio;
            if (audio == null || audio.frameCount <= 0L) {
                continue;
            }
            long localOffset = offsetSamples - track.offset;
            long length = localOffset < 0L ? Math.max(Math.min(audio.frameCount, windowSamples + localOffset), 0L)
                    : Math.max(Math.min(audio.frameCount - localOffset, windowSamples), 0L);
            if (length == 0L) {
                continue;
            }
            int left = (int) (Math.max(0.0, -localOffset / (double) windowSamples) * viewWidth);
            int right = (int) (length / (double) windowSamples * viewWidth) + left;
            int top = i * trackPx + WaveformView.topPadding - scrollPx;
            int bottom = top + trackPx;
            long seekFrame = Math.max(0L, localOffset);
            if (length <= viewWidth) {
                WaveformView.loadWaveform(view, track, seekFrame, (int) length, left, top, right, bottom);
            } else {
                WaveformView.loadWaveformDecimated(view, track, seekFrame, (int) Math.min(length, Integer.MAX_VALUE), left, top, right, bottom);
            }
        }
    }
}
