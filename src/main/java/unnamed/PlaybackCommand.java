package unnamed;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.widget.RecorderWidget;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The widget's jobs: 0 records a WAV file until AudioState.recording is cleared (the body of
 * WidgetRecordingService's thread), 2 plays the last recording (WidgetPlaybackService's thread),
 * 3 is the failure path of the purchase check that gates widget recording (posted when the billing
 * service answers with an error or holds no purchase of the product).
 */
public final class PlaybackCommand implements Runnable {
    public final Context context;
    public final int kind;

    public PlaybackCommand(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                record();
                break;
            case 2:
                play();
                break;
            default:
                // The purchase could not be confirmed: nothing is recorded.
                AudioState.recording = false;
                RecorderWidget.timerVisible = false;
                Toast.makeText(context, R.string.widget_upgrade_required, Toast.LENGTH_LONG).show();
                RecorderWidget.updateWidget(context);
                break;
        }
        if (kind == 0 || kind == 2)
            new Handler(Looper.getMainLooper()).post(new DelayedRunnable(context, 2));
    }

    private void record() {
        RandomAccessFile raf = null;
        AudioRecord record = null;
        try {
            RecordingSession rs = FileUtils.createAudioRecorder(context);
            record = (AudioRecord) rs.recorder;
            File file = new File(FileUtils.getRecordingsDir(context),
                    "widget_" + new SimpleDateFormat("yyyy-MM-dd_HHmmssSSS", Locale.US).format(new Date()) + ".wav");
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(0);
            raf.write(new byte[44]);
            byte[] bytes = new byte[rs.byteLength];
            float[] floats = new float[rs.floatLength];
            long written = 0;
            AudioState.elapsedSeconds = 0f;
            Flags.active = true;
            record.startRecording();
            while (AudioState.recording) {
                int read = rs.floatMode ? AudioReader.readFloats(record, floats, floats.length) * 4
                        : record.read(bytes, 0, bytes.length);
                if (read <= 0)
                    continue;
                if (rs.floatMode)
                    raf.write(SampleConverter.floatsToBytes(floats, 32), 0, read);
                else
                    raf.write(bytes, 0, read);
                written += read;
                AudioState.elapsedSeconds = (float) (written / (rs.channels * rs.bytesPerSample)) / rs.sampleRate;
            }
            raf.seek(0);
            raf.write(WavHeader.build((int) written, rs.sampleRate, rs.channels, rs.bitDepth));
            AudioState.lastRecording = file;
        } catch (Exception e) {
            ErrorLogger.report(e, "widgetrecord");
        } finally {
            try {
                if (raf != null)
                    raf.close();
                if (record != null) {
                    record.stop();
                    record.release();
                }
            } catch (Exception e) {
                ErrorLogger.log(e, "widgetrecordclose");
            }
            AudioState.recording = false;
            Flags.active = false;
        }
    }

    private void play() {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(AudioState.lastRecording.getAbsolutePath());
            mp.prepare();
            AudioState.player = mp;
            Flags.active = true;
            mp.start();
            while (AudioState.playing && mp.isPlaying())
                Thread.sleep(20);
        } catch (Exception e) {
            ErrorLogger.report(e, "widgetplay");
        } finally {
            AudioState.player = null;
            AudioState.playing = false;
            Flags.active = false;
            mp.release();
        }
    }
}
