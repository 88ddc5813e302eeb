package unnamed;

import android.media.AudioTrack;

public final class PlaybackUpdateListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final PlaybackState outputProcessor;

    public PlaybackUpdateListener(final PlaybackState outputProcessor) {
        this.outputProcessor = outputProcessor;
    }

    @Override
    public final void onPeriodicNotification(final AudioTrack audioTrack) {
        final PlaybackState playbackState = this.outputProcessor;
        if (!playbackState.playing) {
            return;
        }

        PlaybackState.position += playbackState.positionIncrement;

        final long integerPosition = (long) PlaybackState.position;

        final int sampleCount = playbackState.sampleCount;

        try {
            if (playbackState.waveformView == null && playbackState.waveformState == null) {
                return;
            }

            if (playbackState.buffer.length != 2 * sampleCount) {
                playbackState.buffer = new float[2 * sampleCount];
            }

            playbackState.source.reader.read(playbackState.buffer,
                    integerPosition, sampleCount, true);

            if (playbackState.waveformView != null) {
                playbackState.waveformView.update(playbackState.buffer);
            }
            if (playbackState.waveformState != null) {
                playbackState.waveformState.setData(playbackState.buffer);
            }
        } catch (Exception exc) {
            ErrorLogger.log(exc, "");
        }
    }

    @Override
    public final void onMarkerReached(final AudioTrack audioTrack) {
    }
}
