/*
 * Keeps the editor's multitrack session: up to 24 TrackWrapper slots, a Vector of TrackEntry
 * records that mirrors them, the selected slot and a counter for naming new tracks. The
 * constructor resolves the state file and, when no tracks are counted, adds a single empty
 * placeholder track. addTrack can later swap that placeholder out for the first real track.
 * Position helpers turn a timeline fraction from 0.0 to 1.0 into frames, byte offsets or text,
 * using timeline.getTotalFrames() and the first track's format. loadFile hands a file to a
 * TrackExportTask on the main-thread handler, and saveState writes the selection, the counts and
 * each parcelled track to the state file.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.Vector;

public final class AudioDecoder {
    /**
     * Static, so it is computed once when the class loads; it serves as the default rate for new
     * and fallback tracks.
     */
    public static final int sampleRate = FileUtils.getSampleRate();
    public final EditorActivity activity;
    public final Timeline timeline;
    public final Vector entries;
    /**
     * Fixed capacity of 24; trackCount says how many leading slots are in use.
     */
    public final TrackWrapper[] tracks = new TrackWrapper[24];
    /**
     * Bound to the main looper, so every runnable that loadFile posts runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean busy;
    public boolean cancelled;
    public AudioConverter converter;
    public int selectedIndex = 0;
    public int trackCount = 0;
    public int nextTrackNumber = 0;
    public File stateFile;
    public boolean looping;
    public boolean showAllTracks;

    public AudioDecoder(EditorActivity activity) {
        this.entries = new Vector();
        this.timeline = new Timeline(this);
        this.busy = false;
        this.cancelled = false;
        this.activity = activity;
        this.stateFile = BundleUtils.resolveStateFile(activity, null);
        if (this.getTrackCount() > 0) {
            return;
        }
        this.trackCount = 0;
        this.selectedIndex = 0;
        // The placeholder uses the default rate and 2 channels and is flagged needsReload;
        // addTrack may replace it while it holds no frames.
        TrackWrapper trackWrapper = this.createTrack(AudioDecoder.sampleRate, 2);
        trackWrapper.needsReload = true;
        this.addTrack(trackWrapper);
    }

    public final int getTrackCount() {
        // Clamps the count to 0..24, so 30 reads as 24 and -1 reads as 0.
        return Math.max(0, Math.min(this.trackCount, 24));
    }

    public final int getFirstChannels() {
        // Falls back to stereo when slot 0 is empty, has no audio, or its refreshState() returns
        // true.
        if (this.tracks[0] != null && this.tracks[0].audio != null && !this.tracks[0].refreshState()) { return this.tracks[0].audio.getChannels(); }
        return 2;
    }

    public final int getFirstSampleRate() {
        if (this.tracks[0] != null && this.tracks[0].audio != null && !this.tracks[0].refreshState()) { return this.tracks[0].audio.getSampleCount(); }
        return sampleRate;
    }

    public final int getSelectedIndex() {
        // Clamps to the last used slot: with trackCount 3 and selectedIndex 5 it gives 2, and with
        // trackCount 0 it gives 0.
        return Math.max(0, Math.min(this.selectedIndex, this.trackCount - 1));
    }

    public final long toSamples(final TrackWrapper trackWrapper, final double n) {
        // The fraction becomes a timeline frame, minus the track's offset, clamped to
        // 0..frameCount, then multiplied by bufferSize. Example: 0.5 of 1000 frames with offset
        // 100 gives frame 400, and bufferSize 4 turns that into 1600.
        return Math.min(Math.max(0L, (long)(n * this.timeline.getTotalFrames()) - trackWrapper.offset), trackWrapper.audio.frameCount) * trackWrapper.audio.bufferSize;
    }

    /** Bytes per frame of the current track (ToneEffect). */
    public final int getFrameSize() {
        return this.getSelectedTrack().audio.bufferSize;
    }

    /** The byte offset in the current track of a timeline fraction, in frames of frameSize bytes. */
    public final long toByteOffset(final int frameSize, final double n) {
        final TrackWrapper track = this.getSelectedTrack();
        // Uses the same clamping as toSamples, but on the selected track and with the caller's
        // frame size.
        return Math.min(Math.max(0L, (long)(n * this.timeline.getTotalFrames()) - track.offset), track.audio.frameCount) * frameSize;
    }

    public final TrackWrapper getSelectedTrack() {
        // Reads the raw field without the clamping that getSelectedIndex applies.
        return this.tracks[this.selectedIndex];
    }

    public final TrackWrapper getTrack(final int n) {
        // Any index outside 0..trackCount-1 gives null, and computeTrackWaveform returns early on
        // that null.
        if (n >= 0 && n < this.trackCount) { return this.tracks[n]; }
        return null;
    }

    public final void loadFile(final Context context, final File file, final Runnable runnable, final Runnable runnable2, final LoadCallback loadCallback) {
        // When all slots are full, the failure runnable is posted instead of loading.
        if (this.trackCount >= 24) {
            this.handler.post(runnable2);
            return;
        }
        // A null decoder for the file also ends in the failure runnable.
        this.converter = MediaLog.createDecoder(file);
        if (this.converter == null) {
            this.handler.post(runnable2);
            return;
        }
        final AudioParams audioParams = new AudioParams();
        final TrackExportTask trackExportTask = new TrackExportTask(this, context, file, audioParams, runnable, runnable2, loadCallback);
        // Any file whose name does not end in .pcm or .raw, ignoring case, goes straight to the
        // export task on the main handler.
        if (!file.getName().toLowerCase().endsWith(".pcm") && !file.getName().toLowerCase().endsWith(".raw")) {
            this.handler.post(trackExportTask);
            return;
        }
        // Headerless PCM/RAW input: ask for the format before loading
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle(2131951805);
        builder.setView(2131558457);
        builder.setPositiveButton(2131951804, new DialogActionListener(16));
        builder.setNegativeButton(2131951686, new ContextActionListener(context, 0));
        final AlertDialog dialog = builder.create();
        dialog.show();
        final DialogFieldReader reader = new DialogFieldReader(context, dialog);
        // Button -1 is DialogInterface.BUTTON_POSITIVE, which getButton only returns after show().
        // The listener that reads the dialog fields into audioParams and starts the export is
        // therefore attached here.
        dialog.getButton(-1).setOnClickListener(new RawImportClickListener(this, reader, audioParams, trackExportTask, dialog));
    }

    public final TrackWrapper createTrack(final int n, final int n2) {
        // The name is a string resource plus "_" and nextTrackNumber, for example prefix_0 and
        // then prefix_1; the counter only grows, and saveState stores it.
        final TrackWrapper trackWrapper = new TrackWrapper(String.valueOf(String.valueOf(this.activity.getString(2131952168)).concat("_")).concat(Integer.toString(this.nextTrackNumber)));
        ++this.nextTrackNumber;
        // The new AudioObject writes to a fresh track file for the current session, and audioCache
        // wraps that same object.
        trackWrapper.audioCache = new ConfigFlag(trackWrapper.audio = new AudioObject(null, FileUtils.newTrackFile(this.activity, EditorActivity.sessionName), n, n2, 0));
        return trackWrapper;
    }

    public final long roundSamples(final double n) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest frame: 0.5 of 1001
        // frames is 500.5, which becomes 501.
        return (long)(n * this.timeline.getTotalFrames() + 0.5);
    }

    public final double samplesToSeconds(final double n) {
        // Snaps the fraction to a whole frame and divides back: 0.3337 of 1000 frames becomes 334
        // frames, which returns 0.334. A negative input gives 0.
        return Math.max(0L, this.roundSamples(n)) / (double)this.timeline.getTotalFrames();
    }

    public final void addTrack(final TrackWrapper trackWrapper) {
        // Replace the single empty placeholder track instead of appending after it
        if (this.tracks[0] != null && this.trackCount == 1 && this.tracks[0].refreshState() && this.tracks[0].audio.frameCount <= 0L) {
            final TrackWrapper previous = this.tracks[0];
            this.tracks[0] = trackWrapper;
            previous.release();
            this.entries.clear();
            // Zeroing the count makes the incoming track land in slot 0 below.
            this.trackCount = 0;
        }
        // Precondition: trackCount must be below 24, otherwise this array store throws; loadFile
        // checks this before it loads.
        this.tracks[this.trackCount] = trackWrapper;
        final TrackEntry e = new TrackEntry();
        e.track = trackWrapper;
        e.index = this.trackCount;
        this.entries.add(e);
        this.setSelectedIndex(this.trackCount);
        ++this.trackCount;
    }

    public final void reset() {
        if (this.trackCount < 1) {
            return;
        }
        // Rate and channels are read before slot 0 is replaced, so the fresh track copies the old
        // first track's format.
        final int firstSampleRate = this.getFirstSampleRate();
        final int firstChannels = this.getFirstChannels();
        final TrackWrapper trackWrapper = this.tracks[0];
        this.tracks[0] = this.createTrack(firstSampleRate, firstChannels);
        // Slots 1 to 23 are released and cleared here; the old slot-0 wrapper is released after
        // the loop.
        for (int i = 1; i < 24; ++i) {
            if (this.tracks[i] != null) {
                this.tracks[i].release();
                this.tracks[i] = null;
            }
        }
        trackWrapper.release();
        this.entries.clear();
        this.trackCount = 0;
        this.selectedIndex = 0;
        // trackCount is 0 here, so addTrack skips its placeholder swap, stores the track in slot 0
        // again, adds one entry and sets the count to 1.
        this.addTrack(this.tracks[0]);
        this.tracks[0].needsReload = true;
    }

    public final void saveState() {
        try {
            try (final RandomAccessFile randomAccessFile = new RandomAccessFile(this.stateFile, "rw")) {
            // Layout is a leading int 3, the length-prefixed session file name, selectedIndex,
            // trackCount and nextTrackNumber, then for each entry a length-prefixed parcel blob
            // followed by its index.
            randomAccessFile.writeInt(3);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            final byte[] bytes = BundleUtils.resolveSessionFile(this.activity, EditorActivity.sessionName).getName().getBytes();
            randomAccessFile.writeInt(bytes.length);
            randomAccessFile.write(bytes);
            randomAccessFile.writeInt(this.selectedIndex);
            randomAccessFile.writeInt(this.trackCount);
            randomAccessFile.writeInt(this.nextTrackNumber);
            final Iterator iterator = this.entries.iterator();
            while (iterator.hasNext()) {
                final TrackEntry trackEntry = (TrackEntry)iterator.next();
                final Parcelable parcelable = trackEntry.track;
                final Parcel obtain = Parcel.obtain();
                parcelable.writeToParcel(obtain, 0);
                final byte[] marshall = obtain.marshall();
                // The parcel is recycled once its bytes have been taken out.
                obtain.recycle();
                randomAccessFile.writeInt(marshall.length);
                randomAccessFile.write(marshall);
                randomAccessFile.writeInt(trackEntry.index);
            }
            }
        }
        catch (Exception ex) {
            // Any failure is only logged; whatever was written before it stays in the file.
            ErrorLogger.log(ex, "gosuh39iujh");
        }
    }

    public final void setSelectedIndex(final int selectedIndex) {
        // Only indexes of tracks already counted are accepted, and any other value is ignored
        // silently.
        if (selectedIndex < 24 && selectedIndex < this.trackCount) {
            this.selectedIndex = selectedIndex;
        }
    }

    public final String formatDuration(final double n) {
        // For example, 441000 frames at 44100 Hz is 10 s, so n=0.5 formats 5 s.
        // Always minutes:seconds:milliseconds, the three fields that parseTime and the selection
        // dialog expect (formatTime leaves the milliseconds out when they are 0).
        return TimeFormat.formatSeconds(this.timeline.getTotalFrames() / (double)this.getFirstSampleRate() * n);
    }

    public final double parseTime(final String s) {
        // Expects minutes:seconds:milliseconds, so any text that does not split into exactly three
        // fields yields 0.
        final String[] split = s.split(":");
        if (split.length != 3) {
            return 0.0;
        }
        int minutes;
        try {
            // Each field that fails to parse is logged and counted as 0.
            minutes = Integer.parseInt(split[0]);
        }
        catch (Exception ex) {
            ErrorLogger.log(ex, "97j4u8vhj");
            minutes = 0;
        }
        int seconds;
        try {
            seconds = Integer.parseInt(split[1]);
        }
        catch (Exception ex2) {
            ErrorLogger.log(ex2, "b85j3jd");
            seconds = 0;
        }
        int millis = 0;
        try {
            millis = Integer.parseInt(split[2]);
        }
        catch (Exception ex3) {
            ErrorLogger.log(ex3, "jsoi38kg");
        }
        // Example: "1:05:250" gives (60 + 5) * 1000 + 250 = 65250 ms.
        final double n = (minutes * 60 + seconds) * 1000 + millis;
        final double n2 = this.timeline.getTotalFrames() / (double)this.getFirstSampleRate() * 1000.0;
        // The time is clamped to the timeline length and then divided by it, giving a fraction
        // from 0 to 1; on a 130 s timeline, 65250 ms maps to about 0.502.
        return Math.max(0.0, Math.min(n, n2)) / n2;
    }

    public final void computeTrackWaveform(final LoadCallback loadCallback, final int n, final Runnable runnable) {
        final ActionRunnable action = new ActionRunnable(this, runnable, 24, false);
        final TrackWrapper track = this.getTrack(n);
        if (track == null) {
            return;
        }
        WaveformView.computeWaveform(track, loadCallback, action);
    }
}
