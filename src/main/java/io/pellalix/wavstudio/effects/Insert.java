/*
 * addControls sets insertTimeMs from a slider. applyInPlace turns that time into a byte count,
 * copies the head of the old file, writes zeroed blocks, appends the tail, and rescales the
 * selection before switching files. process returns its input untouched, so all of the work
 * happens in applyInPlace.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import unnamed.AudioDecoder;
import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

/**
 * Works on the file rather than on buffers. With a range, the selected bytes are replaced by
 * silence; without one, silence is inserted at the cursor. The result goes to a new temp file,
 * which then becomes audioObject.inputFile.
 */
public class Insert implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audioObject;
    public final AudioDecoder audioReader;
    /**
     * Length of silence in milliseconds; the slider allows 0 to 600000 ms.
     */
    public int insertTimeMs = 0;

    public Insert(EditorActivity activity, AudioDecoder audioReader) {
        this.activity = activity;
        this.audioReader = audioReader;
    }

    @Override
    public void finish() {

    }

    @Override
    public int getBlockSize() {
        return 8192;
    }

    @Override
    public void addControls(ControlPanel holder) {
        SliderControl insertTimeControl = new SliderControl(activity, activity.getString(2131952179),
                0, 600e3, 0, 1, "ms", "insert_time");
        insertTimeControl.setOnEventListener((id, second) ->
                insertTimeMs = (int) insertTimeControl.getValue());
        holder.addControl(insertTimeControl);
    }

    @Override
    public void prepare(FloatFileReader listener) {

    }

    @Override
    public boolean isInPlace() {
        return true;
    }

    @Override
    public float[] process(float[] bufferIn) {
        return bufferIn;
    }

    @Override
    public void applyInPlace(FileChannel ch, SelectionRange sel, LoadCallback rp) {
        FileOutputStream fos = null;
        try {
            // Silence size in bytes is seconds times getSampleCount(), truncated, times
            // bufferSize: 500 ms with getSampleCount() 44100 and bufferSize 4 gives 22050 · 4 =
            // 88200 bytes.
            int insertSize = (int) ((insertTimeMs / 1000.0f) * audioObject.getSampleCount()) * audioObject.bufferSize;
            rp.setMessage(activity.getString(2131951828));
            audioObject.inputFile.getParentFile().getName();
            File f = FileUtils.createTempFile(activity, EditorActivity.sessionName);
            fos = new FileOutputStream(f);
            FileChannel out = fos.getChannel();

            long beg;
            long len;
            // beg and len are positions in the old file; with a selection, len is the selection
            // end, so the bytes between beg and len are left out, and without one len equals beg
            // and nothing is removed.
            if (sel.active) {
                beg = audioReader.toSamples(audioReader.getSelectedTrack(), sel.start);
                len = audioReader.toSamples(audioReader.getSelectedTrack(), sel.end);
            } else {
                beg = audioReader.toSamples(audioReader.getSelectedTrack(), sel.cursor);
                len = beg;
            }
            AudioUtils.copyRange(ch, 0, beg, out);
            // For insertSize 0 the block is empty and the loop is skipped, so only the head and
            // tail are copied.
            int blockSize = Math.min(8192, insertSize);
            ByteBuffer silence = ByteBuffer.wrap(new byte[blockSize]);
            out.position(beg);
            // Write the silence in zeroed blocks, the last one sized to what is left.
            int i = 0;
            // For 20000 bytes, two 8192-byte writes reach 16384, then the buffer is rebuilt at
            // 3616 bytes and the last write ends exactly at 20000.
            while (i < insertSize) {
                i += out.write(silence);
                if (i + blockSize > insertSize) {
                    silence.clear();
                    silence = ByteBuffer.wrap(new byte[insertSize - i]);
                }
                silence.rewind();
            }
            // Copies the old file from len to its end, right after the silence; inputFile still
            // names the old file here, so its length is the old length.
            ch.transferTo(len, audioObject.inputFile.length() - len, out);
            out.close();
            fos.close();

            // Selection values are multiplied by old length / new length: a cursor of 0.5 with a
            // 100000-byte file and 20000 bytes inserted becomes 0.5 · 100000/120000 ≈ 0.4167.
            float lenDiff = (float) audioObject.inputFile.length() / f.length();
            float silenceLength = (float) insertSize / f.length();
            if (sel.active) {
                double start = sel.start * lenDiff;
                // The new range starts at the rescaled start and spans insertSize as a fraction of
                // the new file.
                sel.setRange(start, silenceLength + start);
            } else {
                sel.setCursor(sel.cursor * lenDiff);
            }
            // This is reached only after every write succeeded; on an exception the old file stays
            // in use.
            audioObject.inputFile = f;
        } catch (Exception e) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            ErrorLogger.report(e, "buyt3k56");
        }
    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        return false;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951805);
    }
}
