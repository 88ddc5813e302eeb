package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;

/**
 * The editor's import, run on the worker (TrackExportTask starts it): decodes sourceFile through
 * the session's converter into the raw track file, at the first track's rate when there is one,
 * then adds the new track on the main thread and computes its waveform; successAction follows.
 * A file that can't be decoded posts failureAction.
 */
public final class ExportRunnable implements Runnable {
    public final AudioDecoder trackList;
    public final File sourceFile;
    public final AudioParams params;
    public final Runnable failureAction;
    public final LoadCallback progress;
    public final Context context;
    public final File targetFile;
    public final int channels;
    public final TrackWrapper track;
    public final Runnable successAction;

    public ExportRunnable(AudioDecoder trackList, File sourceFile, AudioParams params, Runnable failureAction,
                          LoadCallback progress, Context context, File targetFile, int channels,
                          TrackWrapper track, Runnable successAction) {
        this.trackList = trackList;
        this.sourceFile = sourceFile;
        this.params = params;
        this.failureAction = failureAction;
        this.progress = progress;
        this.context = context;
        this.targetFile = targetFile;
        this.channels = channels;
        this.track = track;
        this.successAction = successAction;
    }

    @Override
    public final void run() {
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            AudioConverter converter = trackList.converter;
            // -1 keeps the file's rate; with tracks present, the new one takes the first's rate.
            int rate = channels == -1 ? -1 : trackList.getFirstSampleRate();
            if (converter == null || !converter.prepare(sourceFile, params)
                    || !converter.convert(context, sourceFile, targetFile, params, rate)) {
                handler.post(failureAction);
                return;
            }
            final AudioObject audio = converter.getAudioObject();
            if (audio == null) {
                handler.post(failureAction);
                return;
            }
            audio.inputFile = targetFile;
            audio.update();
            track.audio = audio;
            track.audioCache = new ConfigFlag(audio);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (trackList.getTrackCount() >= 24) {
                        handler.post(failureAction);
                        return;
                    }
                    trackList.addTrack(track);
                    // addTrack keeps the current track, so the new one is the last
                    trackList.computeTrackWaveform(progress, trackList.getTrackCount() - 1, successAction);
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e, "import-track");
            handler.post(failureAction);
        }
    }
}
