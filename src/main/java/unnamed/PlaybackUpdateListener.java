/*
 * On each periodic AudioTrack notification, advances a shared playback position and, when a meter
 * or waveform view is attached, reads the matching block of decoded samples and hands it to them.
 * Nothing happens while the player is not playing.
 */
package unnamed;

import android.media.AudioTrack;

public final class PlaybackUpdateListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final AudioPlayer outputProcessor;

    public PlaybackUpdateListener(final AudioPlayer outputProcessor) {
        this.outputProcessor = outputProcessor;
    }

    @Override
    public final void onPeriodicNotification(final AudioTrack audioTrack) {
        final AudioPlayer playbackState = this.outputProcessor;
        if (!playbackState.playing) {
            return;
        }

        // position is static and so shared by all AudioPlayer instances; it advances even when no
        // consumer is attached, and the read below starts at the advanced value.
        AudioPlayer.position += playbackState.updateInterval;

        final long integerPosition = (long) AudioPlayer.position;

        final int sampleCount = playbackState.updateInterval;

        try {
            if (playbackState.meter == null && playbackState.waveformState == null) {
                return;
            }

            // The buffer holds two floats per requested sample and is reallocated only when
            // updateInterval changes, so steady calls reuse it.
            if (playbackState.buffer.length != 2 * sampleCount) {
                playbackState.buffer = new float[2 * sampleCount];
            }

            playbackState.decoder.timeline.read(playbackState.buffer,
                    integerPosition, sampleCount, true);

            if (playbackState.meter != null) {
                playbackState.meter.update(playbackState.buffer);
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
