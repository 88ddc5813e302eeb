package unnamed;

import io.pellalix.wavstudio.formats.Libsndfile;

/**
 * Encoder for every target libsndfile writes (wav, aiff, raw pcm, flac, ogg vorbis/opus, mp3):
 * hands the settings to Libsndfile.save, which blocks until the file is written.
 */
public final class SndfileEncoder implements Encoder {
    public final Libsndfile libsndfile = new Libsndfile();
    public volatile boolean stopRequested;

    @Override
    public void encode(final ConversionSettings settings) {
        if (stopRequested) {
            return;
        }
        libsndfile.save(settings);
    }

    @Override
    public int getProgress() {
        return libsndfile.getSaveProgress();
    }

    @Override
    public void cancel() {
        stopRequested = true;
        libsndfile.nativeKill();
    }

    @Override
    public boolean isStopped() {
        return stopRequested;
    }
}
