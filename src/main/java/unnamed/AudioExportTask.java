/*
 * Renders the source timeline into a new export file in chunks of up to 8192 frames, then makes
 * that file the first track's audio and recomputes its waveform. Progress goes through the
 * exporter's handler. A ProgressTickTask of kind 0 is posted first unless the request is visible,
 * and one of kind 1 is posted while the loop updates exporter.progress. On success the finishing
 * SwitchTask runs through computeTrackWaveform. On an exception it is posted directly, after
 * closing whatever is still open.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;

public final class AudioExportTask implements Runnable {
    public final Timeline exporter;
    public final LoadCallback request;
    public final Context context;
    public final int channel;
    public final Runnable onFinish;

    public AudioExportTask(Timeline exporter, LoadCallback request, Context context, int channel, Runnable onFinish) {
        this.exporter = exporter;
        this.request = request;
        this.context = context;
        this.channel = channel;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        LoadCallback request = this.request;
        Timeline exporter = this.exporter;
        Handler handler = exporter.handler;
        AudioDecoder source = exporter.source;
        FileOutputStream outputStream = null;
        boolean timelineOpen = false;
        ProgressTickTask task = null;
        boolean needChange = request.visible;
        try {
            if (!needChange) {
                handler.post(new ProgressTickTask(this, 0));
            }
            AudioObject exportObject = source.tracks[0].audio.clone();
            Context context = this.context;
            String basename = EditorActivity.sessionName;
                        File exportFile = FileUtils.createExportFile(context, basename);
            // With no export file, onFinish is posted and the method returns before the timeline
            // is opened or the stream is created, so nothing needs closing.
            if (exportFile == null) {
                handler.post(onFinish);
                return;
            }
            outputStream = new FileOutputStream(exportFile);
            long sourceLength = source.timeline.getLength();
            // remaining counts down per chunk while sourceLength stays fixed as the progress
            // denominator.
            long remaining = source.timeline.getLength();
            task = new ProgressTickTask(this, 1);
            handler.post(task);
            source.timeline.open();
            timelineOpen = true;
            float[] frame = new float[0];
            int chunkLength = 8192;
            long offset = 0;
            while (remaining > 0) {
                // The last chunk shrinks to what is left: a length of 20000 frames gives chunks of
                // 8192, 8192 and 3616.
                if (remaining < chunkLength) {
                    chunkLength = (int) remaining;
                }
                // The buffer holds interleaved samples (channels times frames) and is reallocated
                // only when that size changes, which in practice means the shorter final chunk.
                int length = exportObject.getChannels() * chunkLength;
                if (frame.length != length) {
                    frame = new float[length];
                }
                boolean center = exportObject.getChannels() == 2;
                source.timeline.read(frame, offset, chunkLength, center, channel);
                int channels = exportObject.getChannels();
                int bitsPerSample = exportObject.bitsPerSample;
                outputStream.write(SampleConverter.floatsToBytes(SampleConverter.convertChannels(frame, channels, exportObject.getChannels()), bitsPerSample));
                remaining -= chunkLength;
                offset += chunkLength;
                // For example, after two full chunks of a 20000-frame source, progress is 16384 /
                // 20000 = 0.8192.
                exporter.progress = (double) offset / sourceLength;
            }
            // Both are closed and their flags cleared before the track is changed, so the catch
            // block never closes them a second time.
            source.timeline.close();
            timelineOpen = false;
            outputStream.close();
            outputStream = null;
            exportObject.inputFile = exportFile;
            exportObject.update();
            source.tracks[0].setAudio(exportObject);
            // The rendered file covers the timeline from its start, so the track offset is reset
            // to 0.
            source.tracks[0].setOffset(0L);
            handler.removeCallbacks(task);
            source.computeTrackWaveform(request, 0, new SwitchTask(this, needChange, 2));
        } catch (Exception exception) {
            if (timelineOpen) {
                try {
                    source.timeline.close();
                } catch (Exception ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
            ErrorLogger.log(exception, "07k49hj3");
            // The progress ticks end as on success, and the request is reset the same way.
            if (task != null) {
                handler.removeCallbacks(task);
            }
            handler.post(new SwitchTask(this, needChange, 2));
        }
    }
}
