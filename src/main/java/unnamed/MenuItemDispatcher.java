/*
 * Turns a clicked popup-menu item into an action on the object held in target, using the integer
 * type fixed at construction to pick how target is read. Type 0 records a choice on a ChoiceParam,
 * saves it to shared preferences and redraws it. Type 1 runs the editor menu: after playback is
 * stopped, an item queues an EditorTask or AudioExportTask through WorkerService, opens a tool
 * through launchTool, flips a preference and calls applyPreferences, shows a dialog, or reworks
 * the decoder's track array, track count, selection and entry list. Type 2 handles a LoadActivity
 * row menu, and any other type forwards the item to LoadActivity.onOptionsItemSelected.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.activities.LoadActivity;
import io.pellalix.wavstudio.effects.ChannelSwapper;
import io.pellalix.wavstudio.effects.Invert;
import io.pellalix.wavstudio.effects.MonoToStereo;
import io.pellalix.wavstudio.effects.Normalize;
import io.pellalix.wavstudio.effects.QuickFade;
import io.pellalix.wavstudio.effects.Reverse;
import io.pellalix.wavstudio.effects.SideExtraction;
import io.pellalix.wavstudio.effects.Silence;
import io.pellalix.wavstudio.effects.StereoToMono;
import io.pellalix.wavstudio.effects.Trim;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.service.WorkerService;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Routes popup menu clicks by type. 0 treats target as a ChoiceParam, 1 as an EditorActivity, 2 as
 * an ActionClickListener2 (row menu) whose owner is a LoadActivity, and any other value as a LoadActivity. A
 * target of another class fails with ClassCastException on the first click.
 */
public final class MenuItemDispatcher implements PopupMenu.OnMenuItemClickListener {
    /**
     * Receives the click; its runtime class has to match type, because each branch casts it
     * without an instanceof check.
     */
    public final Object target;
    /**
     * Chooses the branch in onMenuItemClick; being final, a dispatcher serves one kind of target
     * for its whole life.
     */
    public final int type;

    /**
     * The type comes first and the target second; swapping them does not compile, because type is
     * an int.
     */
    public MenuItemDispatcher(int t, Object o) { this.type = t; this.target = o; }

    @Override
    public final boolean onMenuItemClick(MenuItem mi) {
        switch (type) {
            case 0: { // stores the chosen item, applies it and remembers it per key
                ChoiceParam cp = (ChoiceParam) target;
                // The menu item's id is stored as the selection before getValue and toString are
                // called below, so both see the new choice.
                cp.selectedId = mi.getItemId();
                if (cp.setter != null) {
                    // The same current value is passed as both arguments of setParams.
                    cp.setter.setParams(cp.getValue(), cp.getValue());
                    // Rebuilds the content description from toString so that it matches the new
                    // selection; this happens only when a setter is present.
                    cp.setContentDescription(cp.toString());
                }
                // Saved only when a key exists; the raw item id is written under prefKey in the
                // private parameter_history file, and commit writes it synchronously on the
                // calling thread.
                if (cp.prefKey != null) {
                    cp.context.getSharedPreferences("parameter_history",0)
                        .edit().putInt(cp.prefKey, cp.selectedId).commit();
                }
                // Redraws on every click, whether or not a setter or key is present.
                cp.invalidate();
                return false;
            }
            case 1: { // editor menu
                final EditorActivity act = (EditorActivity) target;
                final int id = mi.getItemId();
                // The failed-import and import tasks are read once here; the track-adding items
                // below post one of them to the session handler.
                final EditorTask importFailedTask = act.appendFailedTask;
                final EditorTask importTask = act.importTask;
                final LoadCallback editState = act.statusController;

                // Playback is stopped before any item runs, including items that only flip a flag
                // or open a dialog.
                act.stop(null);
                switch (id) {
                    case 2131362002:
                        // The status controller is reset before these EditorTask jobs (codes 15,
                        // 9, 10, 8 and 16); the job with code 7 below starts without a reset.
                        editState.reset();
                        WorkerService.start(act, new EditorTask(act, 15));
                        break;
                    case 2131362475: {
                        try {
                            // Shows the dialog, attaches a DialogClickListener in mode 0 to its
                            // button, then starts the coordinator's purchase flow with code 3 and
                            // an AudioFocusHolder bound to the same dialog. Any exception, for
                            // example from a missing button view, is logged and the item ends.
                            AlertDialog.Builder pdb = new AlertDialog.Builder(act);
                            pdb.setView(2131558463);
                            AlertDialog pdialog = pdb.create();
                            pdialog.show();
                            Button pbtn = (Button) pdialog.findViewById(2131362300);
                            pbtn.setOnClickListener(new DialogClickListener(act, pdialog, 0));
                            AudioFocusHolder iabHolder = new AudioFocusHolder(act, pdialog, 9, false);
                            new ActivityCoordinator(act, act).startPurchaseFlow(3, null, null, iabHolder);
                        } catch (Exception e) { ErrorLogger.log(e, "tiwiv24"); }
                        break;
                    }
                    case 2131361996:
                        WorkerService.start(act, new EditorTask(act, 7));
                        break;
                    case 2131361997:
                        editState.reset();
                        WorkerService.start(act, new EditorTask(act, 9));
                        break;
                    case 2131361998:
                        editState.reset();
                        WorkerService.start(act, new EditorTask(act, 10));
                        break;
                    case 2131361999:
                        editState.reset();
                        WorkerService.start(act, new EditorTask(act, 8));
                        break;
                    case 2131362000:
                        editState.reset();
                        WorkerService.start(act, new EditorTask(act, 16));
                        break;
                    case 2131362138:
                        // Every tool in this menu is passed to launchTool with false as the second
                        // argument.
                        act.launchTool(new StereoToMono(), false);
                        break;
                    case 2131362139:
                        act.launchTool(new MonoToStereo(), false);
                        break;
                    case 2131362140: {
                        Trim tr = new Trim();
                        act.launchTool(tr, false);
                        break;
                    }
                    case 2131362141:
                        act.launchTool(new QuickFade(false), false);
                        break;
                    case 2131362142:
                        act.launchTool(new QuickFade(true), false);
                        break;
                    case 2131362143: {
                        Invert gt = new Invert();
                        act.launchTool(gt, false);
                        break;
                    }
                    case 2131362144:
                        act.launchTool(new Normalize(act), false);
                        break;
                    case 2131362145: { // snaps both selection edges to the nearest zero crossing
                        // The selection edges are fractions of the timeline length and are scaled
                        // to sample positions. For example, a length of 100000 and a start of 0.25
                        // give startCoarse 25000.
                        SelectionRange sr = WaveformView.viewport;
                        AudioDecoder session = act.decoder;
                        TrackWrapper tw = session.getSelectedTrack();
                        long length = session.timeline.getLength();
                        double totalSamples = length;
                        long startCoarse = (long) (sr.start * totalSamples);
                        long endCoarse = (long) (sr.end * totalSamples);
                        // The channel opened here serves all four scans and is closed only after
                        // they finish.
                        tw.openChannel();
                        // last crossing in the blocks before the start
                        long posToScan = startCoarse; long backStart = -1L;
                        while (backStart == -1L) {
                            // Each backward step is 8191 while 8192 samples are read, so
                            // neighbouring blocks share one sample and a sign change across a
                            // block boundary is still tested. With startCoarse 25000 the first
                            // block starts at 16809. Without a break the loop keeps the last
                            // crossing in the block, the one closest to the start, and stores the
                            // index after the change: a change between j=8000 and 8001 gives
                            // 24810. Scanning stops once readSamples returns null.
                            posToScan -= 8191;
                            float[] ss = tw.readSamples(8192, posToScan, false);
                            if (ss == null) break;
                            for (int j = 0; j < ss.length - 1; j++) {
                                float cur = ss[j];
                                float next = ss[j + 1];
                                // The comparisons are inclusive, so a pair that touches exactly
                                // 0.0 counts as a crossing, and so does a pair of zeros.
                                if (cur >= 0.0F && next <= 0.0F || cur <= 0.0F && next >= 0.0F) {
                                    backStart = j + posToScan + 1L;
                                }
                            }
                        }
                        // first crossing from the start onwards
                        long sposToScan = startCoarse; long fwdStart = -1L;
                        // The forward scan reads from the coarse position onwards and stops at the
                        // first crossing it finds; it also advances by 8191 so that blocks overlap
                        // by one sample.
                        while (fwdStart == -1L) {
                            float[] ss = tw.readSamples(8192, sposToScan, false);
                            if (ss == null) break;
                            for (int j = 0; j < ss.length - 1; j++) {
                                float cur = ss[j];
                                float next = ss[j + 1];
                                if (cur >= 0.0F && next <= 0.0F || cur <= 0.0F && next >= 0.0F) {
                                    // Unlike the backward scan, this stores the index before the
                                    // sign change: a change between j=5 and 6 from 25000 gives
                                    // 25005.
                                    fwdStart = sposToScan + j;
                                    break;
                                }
                            }
                            sposToScan += 8191;
                        }
                        // last crossing in the blocks before the end
                        long cPos2ToScan = endCoarse; long backEnd = -1L;
                        while (backEnd == -1L) {
                            cPos2ToScan -= 8191;
                            float[] ss = tw.readSamples(8192, cPos2ToScan, false);
                            if (ss == null) break;
                            for (int j = 0; j < ss.length - 1; j++) {
                                float cur = ss[j];
                                float next = ss[j + 1];
                                if (cur >= 0.0F && next <= 0.0F || cur <= 0.0F && next >= 0.0F) {
                                    backEnd = j + cPos2ToScan + 1L;
                                }
                            }
                        }
                        // first crossing from the end onwards
                        long dPos2ToScan = endCoarse; long fwdEnd = -1L;
                        while (fwdEnd == -1L) {
                            float[] ss = tw.readSamples(8192, dPos2ToScan, false);
                            if (ss == null) break;
                            for (int j = 0; j < ss.length - 1; j++) {
                                float cur = ss[j];
                                float next = ss[j + 1];
                                if (cur >= 0.0F && next <= 0.0F || cur <= 0.0F && next >= 0.0F) {
                                    fwdEnd = j + dPos2ToScan;
                                    break;
                                }
                            }
                            dPos2ToScan += 8191;
                        }
                        try {
                            // Closing is attempted even when a scan found nothing; a close failure
                            // is logged, and the new range is still applied.
                            AbstractInterruptibleChannel channel = tw.fileChannel;
                            if (channel != null) {
                                channel.close();
                            }
                        } catch (Exception e) { ErrorLogger.log(e, "6ww5gf33g"); }
                        // Each edge keeps its coarse position when neither scan found a crossing.
                        double newStart = startCoarse;
                        double newEnd = endCoarse;
                        // The four distances use -1 to mean not found.
                        long bestStart = (backStart != -1L ? Math.abs(startCoarse - backStart) : -1L);
                        long bestStartDelta = (fwdStart != -1L ? Math.abs(startCoarse - fwdStart) : -1L);
                        long bestEnd = (backEnd != -1L ? Math.abs(endCoarse - backEnd) : -1L);
                        long bestEndDelta = (fwdEnd != -1L ? Math.abs(endCoarse - fwdEnd) : -1L);
                        // The forward crossing wins only when it is strictly closer or when no
                        // backward crossing exists, so ties go to the backward one. With backStart
                        // 24810 (distance 190) and fwdStart 25005 (distance 5), the new start is
                        // 25005. When only the backward crossing exists, the else branch takes it.
                        if (bestStart > bestStartDelta && bestStartDelta != -1L || bestStart == -1L) {
                            if (bestStartDelta != -1L) newStart = fwdStart;
                        } else {
                            newStart = backStart;
                        }
                        if (bestEnd > bestEndDelta && bestEndDelta != -1L || bestEnd == -1L) {
                            if (bestEndDelta != -1L) newEnd = fwdEnd;
                        } else {
                            newEnd = backEnd;
                        }
                        // The chosen sample positions are divided by the same total length, which
                        // turns them back into fractions for the viewport.
                        sr.setRange(newStart / totalSamples, newEnd / totalSamples);
                        break;
                    }
                    case 2131362146:
                        act.launchTool(new SideExtraction(), false);
                        break;
                    case 2131362147: {
                        Reverse tool = new Reverse();
                        act.launchTool(tool, false);
                        break;
                    }
                    case 2131362148:
                        act.launchTool(new ChannelSwapper(), false);
                        break;
                    case 2131362149: {
                        Silence gt = new Silence();
                        act.launchTool(gt, false);
                        break;
                    }
                    case 2131362175:
                        act.showExitDialog();
                        break;
                    case 2131362176: { // file and session information
                        try {
                            AlertDialog.Builder idb = new AlertDialog.Builder(act);
                            idb.setView(2131558455);
                            // The positive button is given ClickAction 10.
                            idb.setPositiveButton(2131951699, new ClickAction(10));
                            AlertDialog idialog = idb.create();
                            idialog.show();
                            ((TextView) idialog.findViewById(2131361966))
                                .setText(Integer.toString(act.decoder.getFirstSampleRate()) + "Hz");
                            TextView sessionSizeView = (TextView) idialog.findViewById(2131361969);
                            StringBuilder b = new StringBuilder();
                            Locale loc = Locale.US;
                            String sessName = EditorActivity.sessionName;
                            // A one-element array collects the total: sizeOf adds into
                            // totalSize[0] for the session folder under every writable storage
                            // directory, so copies on several volumes are summed.
                            long[] totalSize = new long[1];
                            for (File dir : FileUtils.getDirs(act)) {
                                if (dir != null && dir.canWrite()) {
                                    File sess = new File(dir, "sessions");
                                    FileUtils.sizeOf(new File(sess, sessName), totalSize);
                                }
                            }
                            // Byte counts are divided by 1E06, giving decimal megabytes with two
                            // decimals: 2500000 bytes show as "2.50 MB". The fields that follow
                            // show the selected track's input file size, that size divided by
                            // bytesPerSample, its formatted duration, its channel count and a
                            // fixed 32.
                            sessionSizeView.setText(
                                    b.append(String.format(loc, "%.2f", Float.valueOf(totalSize[0] / 1E06F)))
                                     .append(" MB").toString());
                            ((TextView) idialog.findViewById(2131361968))
                                .setText(
                                    String.format(
                                        Locale.US,
                                        "%.2f",
                                        Float.valueOf(act.decoder.getSelectedTrack().audio.inputFile.length() / 1E06F))
                                    + " MB");
                            ((TextView) idialog.findViewById(2131361967))
                                .setText(Long.toString(
                                        act.decoder.getSelectedTrack().audio.inputFile.length() / act.decoder.getSelectedTrack().audio.bytesPerSample));
                            ((TextView) idialog.findViewById(2131361970))
                                .setText(FileUtils.formatTimeWithMillis(act.decoder.getSelectedTrack().audio.duration));
                            ((TextView) idialog.findViewById(2131361965))
                                .setText(Integer.toString(act.decoder.getSelectedTrack().audio.getChannels()));
                            ((TextView) idialog.findViewById(2131361964))
                                .setText(Integer.toString(32));
                        } catch (Exception e) { ErrorLogger.log(e, "s2p29f4"); }
                        break;
                    }
                    case 2131362177:
                        act.showStorageDialog(3);
                        break;
                    case 2131362178:
                        act.showStorageDialog(1);
                        break;
                    case 2131362179:
                        act.showStorageDialog(0);
                        break;
                    case 2131362180:
                        act.showStorageDialog(2);
                        break;
                    case 2131362188: {
                        // Exports with the selected track's index and then runs EditorTask 11 when
                        // finished.
                        EditorTask onDone = new EditorTask(act, 11);
                        AudioDecoder session = act.decoder;
                        Timeline timeline = session.timeline;
                        int len = session.getSelectedIndex();
                        WorkerService.start(act, new AudioExportTask(timeline, editState, act, len, onDone));
                        break;
                    }
                    case 2131362189: {
                        EditorTask onDone = new EditorTask(act, 12);
                        Timeline timeline = act.decoder.timeline;
                        // Passes -1 in place of a track index and runs EditorTask 12 when
                        // finished.
                        WorkerService.start(act, new AudioExportTask(timeline, editState, act, -1, onDone));
                        break;
                    }
                    case 2131362190: {
                        AudioDecoder session = act.decoder;
                        // XOR with true flips the selected track's stereo flag; nothing is redrawn
                        // or refreshed here.
                        session.tracks[session.selectedIndex].stereo ^= true;
                        break;
                    }
                    case 2131362191: { // new empty track
                        AudioDecoder session = act.decoder;
                        Handler handler = session.handler;
                        // At 24 tracks the failed-import task is posted and no track is created.
                        if (session.trackCount >= 24) {
                            handler.post(importFailedTask);
                            break;
                        }
                        // The new track takes the first track's rate and channels; computing its
                        // waveform and then posting importTask finishes the import on the handler.
                        TrackWrapper track = session.createTrack(session.getFirstSampleRate(), session.getFirstChannels());
                        session.addTrack(track);
                        WaveformView.computeWaveform(track, editState, importTask);
                        handler.post(importTask);
                        break;
                    }
                    case 2131362192: { // new track from the clipboard
                        AudioDecoder session = act.decoder;
                        TrackWrapper[] tracks = session.tracks;
                        Handler handler = session.handler;
                        if (session.trackCount >= 24) {
                            handler.post(importFailedTask);
                            break;
                        }
                        // These defaults from the first track are replaced by the clipboard info
                        // values when that info file loads.
                        int sampleRate = session.getFirstSampleRate();
                        int channels = session.getFirstChannels();
                        AudioObject clip = AudioObject.fromFile(FileUtils.getClipboardInfoFile(act));
                        if (clip != null) {
                            sampleRate = clip.getSampleCount();
                            channels = clip.getChannels();
                        }
                        TrackWrapper track = session.createTrack(sampleRate, channels);
                        session.addTrack(track);
                        editState.reset();
                        editState.setMessage(act.getString(2131951755));
                        // Read after addTrack, so tracks[0] is the original first track unless the
                        // session held no tracks before.
                        TrackWrapper first = tracks[0];
                        // When the first track has audio and clipboard info exists, the clipboard
                        // data is converted to that track's rate, channel count and sample format.
                        // Otherwise it is copied byte for byte.
                        if (first != null && !first.refreshState() && clip != null) {
                            // convert the clipboard data to the format of the first track
                            File source = FileUtils.getClipboardDataFile(act);
                            // The new track's own input file is overwritten with the converted
                            // clipboard data.
                            File destination = track.audio.inputFile;
                            AudioObject firstAudio = tracks[0].audio;
                            // Try-with-resources closes both channels; an exception during
                            // conversion is logged and execution goes on to update and the
                            // waveform pass with whatever was written.
                            try (FileChannel in = new FileInputStream(source).getChannel();
                                 FileChannel out = new FileOutputStream(destination).getChannel()) {
                                // The loop counts down the source size by the bytes read in each
                                // pass.
                                long size = in.size();
                                out.position(0L);
                                int clipRate = clip.getSampleCount();
                                int clipChannels = clip.getChannels();
                                // The ratio is the first track's getSampleCount value divided by
                                // the clipboard's: 48000 over 44100 gives about 1.0884.
                                double ratio = (double) firstAudio.getSampleCount() / clip.getSampleCount();
                                // One resampler is created for the whole copy and used for every
                                // chunk.
                                Resampler resampler = new Resampler(clipRate, clipChannels, ratio);
                                ByteBuffer buffer = ByteBuffer.allocate(8192);
                                int read;
                                for (; size > 0L; size -= (long) read) {
                                    ((Buffer) buffer).rewind();
                                    read = in.read(buffer);
                                    // A short final read is wrapped with its real length, and
                                    // copyOf below takes exactly read bytes, so stale bytes from a
                                    // previous pass are never converted.
                                    if (read < 8192) {
                                        buffer = ByteBuffer.wrap(buffer.array(), 0, read);
                                    }
                                    // Each chunk is decoded to floats using the clipboard's
                                    // bitsPerSample, resampled, mapped from the clipboard's
                                    // channel count to the first track's, re-encoded in the first
                                    // track's bitsPerSample and appended to the output.
                                    byte[] chunk = Arrays.copyOf(buffer.array(), read);
                                    int clipFormat = clip.bitsPerSample;
                                    int fromChannels = clip.getChannels();
                                    int firstFormat = firstAudio.bitsPerSample;
                                    int toChannels = firstAudio.getChannels();
                                    out.write(ByteBuffer.wrap(SampleConverter.floatsToBytes(SampleConverter.convertChannels(
                                            resampler.process(SampleConverter.bytesToFloats(chunk, clipFormat)),
                                            fromChannels, toChannels), firstFormat)));
                                }
                            } catch (Exception e) { ErrorLogger.log(e, "vaouh49f2k"); }
                        } else {
                            // Without a first track with audio, or without clipboard info, the
                            // clipboard data is copied unchanged.
                            FileUtils.copyFileChannel(FileUtils.getClipboardDataFile(act), track.audio.inputFile);
                        }
                        // Called after the file is written, so the track's audio object reads the
                        // new content before the waveform pass.
                        track.audio.update();
                        WaveformView.computeWaveform(track, editState, importTask);
                        handler.post(importTask);
                        break;
                    }
                    case 2131362193: { // duplicate the current track
                        AudioDecoder session = act.decoder;
                        Handler handler = session.handler;
                        if (session.trackCount >= 24) {
                            handler.post(importFailedTask);
                            break;
                        }
                        // The copy uses the selected track's getSampleCount value and channel
                        // count, and then its file bytes are copied as they are.
                        TrackWrapper track = session.createTrack(session.getSelectedTrack().audio.getSampleCount(),
                                session.getSelectedTrack().audio.getChannels());
                        session.addTrack(track);
                        editState.reset();
                        editState.setMessage(act.getString(2131951755));
                        FileUtils.copyFileChannel(session.getSelectedTrack().audio.inputFile, track.audio.inputFile);
                        track.audio.update();
                        WaveformView.computeWaveform(track, editState, importTask);
                        handler.post(importTask);
                        break;
                    }
                    case 2131362194: {
                        try {
                            // The request code 22654 tags the picked file when the result comes
                            // back to the activity; a failure to start the picker is logged.
                            act.startActivityForResult(BrowserActivity.createIntent(0, act, AudioConstants2.audioExtensions), 22654);
                        } catch (Exception e) { ErrorLogger.log(e, "hsutj3o9"); }
                        break;
                    }
                    case 2131362195: { // remove the current track
                        AudioDecoder session = act.decoder;
                        TrackWrapper[] tracks = session.tracks;
                        Vector entries = session.entries;
                        // Removing the only track resets the whole session rather than leaving it
                        // empty.
                        if (session.trackCount <= 1) {
                            session.reset();
                        } else {
                            // Later tracks move down one slot. With 4 tracks and selection 1,
                            // [t0,t1,t2,t3] becomes [t0,t2,t3,t3] after t1 is released, and the
                            // line below clears the duplicate in the last slot.
                            for (int i = 0; i < session.trackCount; i++) {
                                int current = session.selectedIndex;
                                if (i == current) {
                                    tracks[i].release();
                                    tracks[i] = null;
                                } else if (i > current) {
                                    tracks[i - 1] = tracks[i];
                                }
                            }
                            // the last slot was shifted down (or held the removed track): empty it
                            tracks[session.trackCount - 1] = null;
                            // The entry that points at the removed track is dropped and higher
                            // entry indices are lowered by one, so entries stay aligned with the
                            // shifted array; only the last matching entry is removed.
                            int removed = -1;
                            for (int i = 0; i < entries.size(); i++) {
                                if (((TrackEntry) entries.get(i)).index == session.selectedIndex) {
                                    removed = i;
                                } else if (((TrackEntry) entries.get(i)).index > session.selectedIndex) {
                                    ((TrackEntry) entries.get(i)).index--;
                                }
                            }
                            if (removed >= 0) entries.remove(removed);
                            // Selection moves to the previous track and is clamped at 0. Removing
                            // track 2 selects 1, while removing track 0 keeps 0, which now holds
                            // the former second track.
                            session.selectedIndex = Math.max(0, session.selectedIndex - 1);
                            session.trackCount = Math.max(0, session.trackCount - 1);
                        }
                        // The spinner is refreshed on both paths so that it shows the new track
                        // list.
                        act.refreshTrackSpinner();
                        break;
                    }
                    case 2131362196:
                        act.decoder.reset();
                        act.refreshTrackSpinner();
                        break;
                    // With fewer than two tracks nothing changes except the spinner refresh.
                    case 2131362197: { // keep only the current track
                        AudioDecoder session = act.decoder;
                        TrackWrapper[] tracks = session.tracks;
                        if (session.trackCount >= 2) {
                            int current = session.selectedIndex;
                            // The kept track is swapped into slot 0 so that the release loop can
                            // skip just that slot.
                            if (current != 0) {
                                TrackWrapper swap = tracks[0];
                                tracks[0] = tracks[current];
                                tracks[current] = swap;
                            }
                            // Scans all 24 slots rather than trackCount, releasing every non-null
                            // track outside slot 0.
                            for (int i = 1; i < 24; i++) {
                                TrackWrapper tw = tracks[i];
                                if (tw != null) {
                                    tw.release();
                                    tracks[i] = null;
                                }
                            }
                            // The entries, count and selection are cleared first, so that addTrack
                            // re-registers the kept track from an empty state.
                            session.entries.clear();
                            session.trackCount = 0;
                            session.selectedIndex = 0;
                            session.addTrack(tracks[0]);
                        }
                        act.refreshTrackSpinner();
                        break;
                    }
                    case 2131362198:
                        act.decoder.showAllTracks ^= true;
                        break;
                    case 2131362481: {
                        AppPreferences p = act.preferences;
                        // Each toggle reads the flag with its own default, writes the negation
                        // asynchronously with apply, then calls applyPreferences. With no stored
                        // value, the first toggle stores the opposite of the default.
                        p.prefs.edit().putBoolean("alt_colors", !p.prefs.getBoolean("alt_colors", false)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362482: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("auto_scroll_playback", !p.prefs.getBoolean("auto_scroll_playback", true)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362483: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("time_as_samples", !p.prefs.getBoolean("time_as_samples", false)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362484: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("show_dual_waveform", !p.prefs.getBoolean("show_dual_waveform", true)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362485: { // screenshot of the visible waveform area
                        // A visibility of 0 is View.VISIBLE, so the capture follows whichever
                        // container is showing.
                        View view = act.findViewById(act.findViewById(2131362497).getVisibility() == 0
                                ? 2131362500 : 2131362204);
                        try {
                            Locale locale = Locale.US;
                            // The pattern includes milliseconds, so two captures in the same
                            // second get different names.
                            String fileName = new SimpleDateFormat("yyyy-MM-dd_HHmmssSSS", locale).format(new Date()) + ".jpg";
                            // The bitmap matches the view's current size; a zero width or height
                            // makes createBitmap throw, and the outer catch logs it.
                            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
                            view.draw(new Canvas(bitmap));
                            // If locating the storage root throws, folder stays null, and new
                            // File(null, name) treats the name as a path relative to the working
                            // directory.
                            File folder = null;
                            try {
                                File root = FileUtils.getStorageRoot(act);
                                File shots = new File(root, "Screenshots");
                                shots.mkdirs();
                                if (!shots.canWrite()) {
                                    shots.setWritable(true);
                                }
                                folder = shots;
                            } catch (Exception e) { ErrorLogger.log(e, "vrun3y21"); }
                            File shot = new File(folder, fileName);
                            shot.createNewFile();
                            FileOutputStream stream = new FileOutputStream(shot);
                            // The JPEG is written at quality 100; then the stream is closed and
                            // the bitmap recycled, and the toast shows the displayed path for the
                            // long duration.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.close();
                            bitmap.recycle();
                            Toast.makeText(act, act.getString(2131952082) + " "
                                    + FileUtils.displayPath(shot.getAbsolutePath()), 1).show();
                        } catch (Exception e) { ErrorLogger.log(e, "iejwh552"); }
                        break;
                    }
                    case 2131362486: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("show_filename", !p.prefs.getBoolean("show_filename", false)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362487: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("show_meter", !p.prefs.getBoolean("show_meter", true)).apply();
                        act.applyPreferences();
                        break;
                    }
                    case 2131362488: {
                        AppPreferences p = act.preferences;
                        p.prefs.edit().putBoolean("track_snapping", !p.prefs.getBoolean("track_snapping", true)).apply();
                        act.applyPreferences();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2: {
                ActionClickListener2 lacl = (ActionClickListener2) target;
                // Only this item id acts: the row's file is added to the recent list and the
                // sessions list is reloaded; other ids do nothing.
                if (mi.getItemId() == 2131361957) {
                    BundleUtils.addRecent((LoadActivity) lacl.owner, (File) lacl.extra);
                    ((LoadActivity) lacl.owner).refreshSessions();
                }
                break;
            }
            default:
                ((LoadActivity) target).onOptionsItemSelected(mi);
                break;
        }
        return false;
    }
}
