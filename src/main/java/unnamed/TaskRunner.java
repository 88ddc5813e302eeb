/*
 * Packs many unrelated deferred jobs into one Runnable: each instance stores a kind number and two
 * untyped operands, and run() switches on the kind and casts the operands to what that branch
 * needs. Three constructors fill the operands in different orders, and one of them always builds
 * kind 11. The heaviest branches stream audio into an AudioTrack on the calling thread: kind 3
 * plays the edited timeline and kind 18 plays a raw file through playFile. Both request audio
 * focus, loop over chunks until stopped or finished, release the track and focus, and clear the
 * player's running flag at the end. Other kinds finish futures, update dialogs and ad frames, send
 * an HTTP POST, animate list items and pass results back through Handlers.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.ConnectionResult;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.widget.RecorderWidget;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

/**
 * run() can be called more than once on the same instance, because kind 23 re-posts this very
 * object to a handler.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 have their own cases, and any other value falls
     * through to the ad-loading default. Kind 0 also changes what toString() returns.
     */
    public final int kind;
    /**
     * arg and owner carry the two operands that each branch casts. Which constructor built the
     * instance decides which caller value lands in which field.
     */
    public final Object arg;
    public final Object owner;

    /**
     * Stores target in arg and the third parameter in owner, so the names cross over. Keep that
     * crossing in mind when adding callers of this constructor.
     */
    public TaskRunner(Object target, int kind, Object arg) {
        this.kind = kind;
        this.arg = target;
        this.owner = arg;
    }

    /**
     * Stores target in owner and payload in arg, the reverse of the other general constructor.
     */
    public TaskRunner(Object target, Object payload, int kind, boolean flag) {
        this.kind = kind;
        this.owner = target;
        this.arg = payload;
    }

    /**
     * Always kind 11. The list becomes arg, the collection the record is removed from, and the
     * record becomes owner, the item whose final state is applied.
     */
    public TaskRunner(AnimationHost host, ArrayList seed, BrowserRecord separateSeed) {
        this.kind = 11;
        this.arg = seed;
        this.owner = separateSeed;
    }

    /**
     * Streams a raw sample file through an AudioTrack on the calling thread, blocking until the
     * file ends, playing is cleared or an error occurs. Each chunk of up to byteBufferSize bytes
     * is decoded with player.encoding, resampled and remapped from the file's channel count to the
     * track's. It is then written either as floats or as bytes re-encoded for the track, depending
     * on what createAudioTrack chose.
     */
    private void playFile() {
        StreamPlayer player = (StreamPlayer) owner;
        PlaybackDoneTask onFinish = (PlaybackDoneTask) arg;
        AudioFocusHolder focus = player.focus;
        AudioObject audio = player.audio;
        RandomAccessFile input = null;
        AudioTrack audioTrack = null;

        try {
            AudioManager audioManager = (AudioManager) focus.primary;
            AudioManager.OnAudioFocusChangeListener listener = (AudioManager.OnAudioFocusChangeListener) focus.secondary;

            if (audioManager != null) {
                // 3 and 1 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN. The request result is
                // not checked, so playback proceeds either way.
                audioManager.requestAudioFocus(listener, 3, 1);
            }

            // The track's format, its buffer sizes and the choice between float and byte output
            // all come from this one call, so every later write must follow the branch chosen
            // here.
            PlaybackParams params = FileUtils.createAudioTrack(player.context, false);
            int outputChannels = params.channelCount;
            int floatSize = params.floatBufferSize;
            boolean isFloat = params.floatOutput;
            int byteSize = params.byteBufferSize;
            audioTrack = (AudioTrack) params.track;
            Resampler resampler = new Resampler(audio.getSampleCount(), audio.getChannels(),
                    (double) params.sampleRate / audio.getSampleCount());
            input = new RandomAccessFile(player.file, "r");
            byte[] chunk = new byte[byteSize];
            audioTrack.play();

            // prime the track with silence
            if (isFloat) {
                audioTrack.write(new float[floatSize], 0, floatSize, 0);
            } else {
                audioTrack.write(new byte[byteSize], 0, byteSize);
            }

            player.playing = true;
            // Another thread stops playback by clearing player.playing. The flag is checked once
            // per chunk, so a stop takes effect only after the current chunk has been written.
            while (player.playing) {
                int read = input.read(chunk);
                // End of file (-1) or an empty read ends the loop normally and falls through to
                // the trailing silence and the cleanup.
                if (read <= 0) {
                    break;
                }

                // Pausing is a 100 ms polling sleep that keeps the file position. Nothing is
                // written meanwhile, and an interrupt here throws into the catch below.
                while (player.paused) {
                    Thread.sleep(100L);
                }

                if (isFloat) {
                    // Only the bytes actually read are converted, so a short final read does not
                    // replay stale data left in chunk from the previous pass.
                    byte[] data = Arrays.copyOf(chunk, read);
                    int channels = audio.getChannels();
                    float[] samples = SampleConverter.convertChannels(
                            resampler.process(SampleConverter.bytesToFloats(data, player.encoding)),
                            channels, outputChannels);
                    // The final argument 0 is AudioTrack.WRITE_BLOCKING, so each write waits for
                    // room in the track buffer and paces the loop to playback speed.
                    audioTrack.write(samples, 0, samples.length, 0);
                    continue;
                }

                // Byte output runs the same chain and then packs the floats into the track's own
                // encoding, which may differ from the file's player.encoding.
                byte[] data = Arrays.copyOf(chunk, read);
                int encoding = player.encoding;
                int channels = audio.getChannels();
                int outputEncoding = params.encoding;
                byte[] pcm = SampleConverter.floatsToBytes(
                        SampleConverter.convertChannels(resampler.process(SampleConverter.bytesToFloats(data, encoding)), channels, outputChannels),
                        outputEncoding);
                audioTrack.write(pcm, 0, pcm.length);
            }

            // Trailing silence follows the last decoded chunk, so the stop and flush below act on
            // this padding rather than on the end of the file.
            if (isFloat) {
                audioTrack.write(new float[floatSize], 0, floatSize, 0);
            } else {
                audioTrack.write(new byte[byteSize], 0, byteSize);
            }

            // playing is also cleared here because the loop can exit at end of file while the flag
            // is still true.
            player.playing = false;
            input.close();
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();

            AudioManager mgr = (AudioManager) focus.primary;
            if (mgr != null) mgr.abandonAudioFocus(listener);
        } catch (Exception ex) {
            ErrorLogger.report(ex, "busjhrj352");
            try {
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            releaseTrackAndFocus(focus, audioTrack);
        }

        // Runs after both success and error: the completion task goes to the player's handler, and
        // running is cleared afterwards.
        player.handler.post(onFinish);
        player.running = false;
    }

    /**
     * Shared cleanup for the error paths. A track that was never created is skipped, and focus is
     * abandoned with the same listener it was requested with.
     */
    private static void releaseTrackAndFocus(AudioFocusHolder focus, AudioTrack audioTrack) {
        if (audioTrack != null) audioTrack.release();
        AudioManager mgr = (AudioManager) focus.primary;
        if (mgr != null) mgr.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) focus.secondary);
    }

    @Override
    public final void run() {
        // Each case casts arg and owner to its own types. If the constructor used does not match
        // the kind, these casts throw ClassCastException.
        switch (kind) {
            case 0:
                FutureCallback callback = (FutureCallback) owner;
                ListenableFuture future = (ListenableFuture) arg;
                Throwable immediateFailure = null;

                // A future whose stored result already holds a failure is reported at once,
                // without calling get().
                if (future instanceof FutureWrapper) {
                    FutureValue value = (FutureValue) (FutureWrapper) future;
                    if (value instanceof SuccessFuture) {
                        Object state = value.result;
                        if (state instanceof FailureHolder)
                            immediateFailure = ((FailureHolder) state).cause;
                    }
                }

                if (immediateFailure != null) {
                    callback.onBillingError(immediateFailure);
                    return;
                }

                Object result;
                try {
                    // Only a future that is already done is accepted. A pending one becomes an
                    // IllegalStateException and reaches onBillingError through the Throwable
                    // catch.
                    if (!future.isDone()) {
                        throw new IllegalStateException(MessageUtils.format("Future was expected to be done: %s", future));
                    }

                    boolean interrupted = false;
                    try {
                        // get() is retried after each interrupt so the result is not lost. The
                        // finally then restores the thread's interrupt flag once, so callers can
                        // still see that an interrupt happened.
                        while (true) {
                            try {
                                result = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) Thread.currentThread().interrupt();
                    }
                } catch (ExecutionException e) {
                    callback.onBillingError(e.getCause());
                    return;
                } catch (Throwable t) {
                    callback.onBillingError(t);
                    return;
                }

                Integer value = (Integer) result;
                int mode = value;
                BillingReporter reporter = (BillingReporter) callback.extra;
                // A positive result is treated as an override. For example, 3 produces a status
                // built from 3, which is reported with 105 and callback.value and then handed to
                // the primary consumer. A result of 0 or below runs the secondary Runnable
                // instead.
                if (mode > 0) {
                    int code = callback.value;
                    ResponseStatus override = BillingResultFactory.create("Billing override value was set by a license tester.", value);
                    reporter.reportFailure(105, code, override);
                    ((Consumer) callback.primary).accept(override);
                } else {
                    ((Runnable) callback.secondary).run();
                }
                break;

            case 1:
                ViewTransition transition = (ViewTransition) arg;
                ViewController controller = (ViewController) owner;

                // The menu callback is notified first, whether or not the popup can be shown.
                if (controller.menu != null && controller.menu.callback != null) {
                    controller.menu.callback.onMenuChanged(controller.menu);
                }

                View targetView = (View) controller.menuView;
                // A null window token means the menu view is not attached, so nothing is shown. A
                // transition that is already showing is only recorded as the open popup.
                if (targetView != null && targetView.getWindowToken() != null) {
                    if (!transition.isShowing()) {
                        // Without an anchor the transition is neither shown nor recorded.
                        if (transition.anchor != null) {
                            transition.show(0, 0, false, false);
                            controller.openPopup = transition;
                        }
                    } else {
                        controller.openPopup = transition;
                    }
                }

                // pendingOpen is cleared on every path, so the same open request is not handled
                // again.
                controller.pendingOpen = null;
                break;

            case 2:
                ((Application) arg).unregisterActivityLifecycleCallbacks((ActivityCallbacks) owner);
                break;

            case 3:
                // Plays the edited timeline from the viewport selection or cursor on the calling
                // thread, feeding interleaved stereo floats through resampling and channel mapping
                // into the track. The nesting of the try blocks decides the cleanup. An error
                // after the timeline opens also closes it; an error before that releases only the
                // track and focus; an error outside both only logs.
                AudioPlayer player = (AudioPlayer) owner;
                Runnable onFinish = (Runnable) arg;
                AudioFocusHolder focus = player.focus;
                AudioDecoder decoder = player.decoder;
                AudioTrack audioTrack = null;

                try {
                    AudioManager audioManager = (AudioManager) focus.primary;
                    AudioManager.OnAudioFocusChangeListener listener = (AudioManager.OnAudioFocusChangeListener) focus.secondary;

                    try {
                        if (audioManager != null) {
                            audioManager.requestAudioFocus(listener, 3, 1);
                        }

                        PlaybackParams params = FileUtils.createAudioTrack(player.context, false);
                        boolean isFloat = params.floatOutput;
                        int sampleRate = params.sampleRate;
                        audioTrack = (AudioTrack) params.track;
                        double outputRate = sampleRate;

                        // Position callbacks fire every 512 output frames, and updateInterval
                        // converts that period to source samples. For example, a 44100 Hz source
                        // into a 48000 Hz track gives 44100*512/48000 = 470.4, truncated to 470.
                        player.updateInterval = (int) (decoder.getFirstSampleRate() * 512 / outputRate);
                        audioTrack.setPositionNotificationPeriod(512);
                        audioTrack.setPlaybackPositionUpdateListener(new PlaybackUpdateListener(player));

                        // SampleBuffer and Resampler both use the decoder's first sample rate. The
                        // resampler ratio is outputRate over that rate, and its 2 channels match
                        // the stereo reads below.
                        SampleBuffer buffer = new SampleBuffer(decoder.getFirstSampleRate());
                        Resampler resampler = new Resampler(decoder.getFirstSampleRate(), 2, outputRate / decoder.getFirstSampleRate());
                        audioTrack.play();

                        try {
                            if (player.meter != null) player.meter.playing = true;

                            // The timeline is opened before playing is set, and both exits from
                            // this inner try close it again.
                            decoder.timeline.open();
                            player.playing = true;
                            AudioPlayer.started = true;

                            // Each pass of this do-while plays the range once. When
                            // decoder.looping is set, it restarts from the range start until
                            // playback is stopped.
                            do {
                                // The range comes from the shared viewport: an active selection
                                // spans start to end, and otherwise the range runs from the cursor
                                // to the end. For example, length 1,000,000 with no selection and
                                // cursor 0.25 gives start 250000 and 750000 samples to play.
                                double start = (double) decoder.timeline.getLength() * (WaveformView.viewport.active ? WaveformView.viewport.start : WaveformView.viewport.cursor);
                                double end = (double) decoder.timeline.getLength() * (WaveformView.viewport.active ? WaveformView.viewport.end : 1.0);
                                long sampleOffset = (long) start;
                                long totalSamples = (long) end - (long) start;

                                AudioPlayer.startPosition = sampleOffset;
                                AudioPlayer.position = sampleOffset;
                                audioTrack.setNotificationMarkerPosition(1);
                                // chunkSize is reset on every pass because the tail of the
                                // previous pass may have shrunk it.
                                player.chunkSize = decoder.getFirstSampleRate() * 512 / outputRate;

                                float[] buffer2 = new float[0];

                                // Runs while samples remain and the player is either playing or
                                // paused. Clearing both flags from another thread stops the loop
                                // after the current chunk.
                                while (totalSamples > 0L && (player.playing || player.paused)) {
                                    while (player.paused) {
                                        Thread.sleep(100L);
                                    }

                                    double remaining = totalSamples;
                                    // The last chunk is cut to what remains. For example, 200
                                    // samples left with chunkSize 470.4 makes chunkSize 200.
                                    if (remaining < player.chunkSize) {
                                        player.chunkSize = (int) totalSamples;
                                    }

                                    // The buffer holds chunkSize stereo frames as interleaved
                                    // floats, so its length is twice chunkSize. It is reallocated
                                    // only when that size changes, which mainly happens for the
                                    // shortened last chunk.
                                    if ((int) player.chunkSize * 2 != buffer2.length) {
                                        buffer2 = new float[(int) player.chunkSize * 2];
                                    }

                                    // Reads at the static AudioPlayer.position, which is advanced
                                    // after each write, so that value follows the read head in
                                    // timeline samples.
                                    decoder.timeline.read(buffer2, (long) AudioPlayer.position, (int) player.chunkSize, false);
                                    // The unresampled chunk goes to SampleBuffer before
                                    // resampling.
                                    buffer.add(buffer2);

                                    float[] processed = SampleConverter.convertChannels(resampler.process(buffer2), 2, params.channelCount);

                                    if (isFloat) {
                                        audioTrack.write(processed, 0, processed.length, 0);
                                    } else {
                                        byte[] pcm = SampleConverter.floatsToBytes(processed, params.encoding);
                                        audioTrack.write(pcm, 0, pcm.length);
                                    }

                                    // Both counters move by the fractional chunkSize and are
                                    // truncated to long. For example, 750000 - 470.4 leaves
                                    // 749529.
                                    totalSamples = (long) (totalSamples - player.chunkSize);
                                    double delta = player.chunkSize;
                                    AudioPlayer.position = (long) (AudioPlayer.position + delta);
                                }
                            } while (decoder.looping && (player.playing || player.paused));

                            // getUnderrunCount exists only from API 24, so on older devices
                            // MediaLog.underrunCount is left untouched.
                            if (Build.VERSION.SDK_INT >= 24) {
                                MediaLog.underrunCount = audioTrack.getUnderrunCount();
                            }

                            // Player state is reset before the track is drained, with -1 marking
                            // both static positions as having no position.
                            player.onStopped();
                            AudioPlayer.startPosition = -1.0;
                            AudioPlayer.position = -1L;

                            // flush with silence
                            if (isFloat) {
                                int f = params.floatBufferSize;
                                audioTrack.write(new float[f], 0, f, 0);
                            } else {
                                byte[] silence = new byte[params.byteBufferSize];
                                audioTrack.write(silence, 0, silence.length);
                            }

                            // The timeline is closed, then the track is stopped, flushed and
                            // released, and focus is abandoned last, the reverse of the setup
                            // order.
                            decoder.timeline.close();
                            audioTrack.stop();
                            audioTrack.flush();
                            audioTrack.release();

                            AudioManager mgr = (AudioManager) focus.primary;
                            if (mgr != null) mgr.abandonAudioFocus(listener);

                            // All meter readings are zeroed. postInvalidate, unlike invalidate,
                            // may be called from a non-UI thread such as this loop's.
                            LevelMeterView view = player.meter;
                            if (view != null) {
                                view.playing = false;
                                view.meterLeft = 0.0F;
                                view.meterRight = 0.0F;
                                view.peakLeft = 0.0F;
                                view.peakRight = 0.0F;
                                view.rmsLeft = 0.0F;
                                view.rmsRight = 0.0F;
                                view.holdLeft = 0.0F;
                                view.holdRight = 0.0F;
                                view.postInvalidate();
                            }

                            PlotRenderer state = player.waveformState;
                            if (state != null) state.reset();

                            player.handler.post(onFinish);
                        } catch (Exception inner) {
                            ErrorLogger.report(inner, "zhjfgm4u3");
                            decoder.timeline.close();
                            releaseTrackAndFocus(focus, audioTrack);
                            player.handler.post(onFinish);
                        }
                    } catch (Exception ex) {
                        ErrorLogger.report(ex, "zhjfgm4u3");
                        releaseTrackAndFocus(focus, audioTrack);
                        player.handler.post(onFinish);
                    }
                } catch (Exception ex) {
                    ErrorLogger.report(ex, "zhjfgm4u3");
                }

                player.running = false;
                break;

            case 4:
                // Sets the inflate_ad_containers preference to false and empties the frame, so the
                // ad views disappear now and the setting is saved.
                new AppPreferences((Context) ((AdContainer) owner).context).prefs.edit().putBoolean("inflate_ad_containers", false).apply();
                ((FrameLayout) arg).removeAllViews();
                break;

            case 5:
                ((BrowserActivity) ((ActivityHolder) owner).target).adManager.attachView((FrameLayout) arg, null);
                break;

            case 6:
                ImageView imageView = (ImageView) (View) arg;
                imageView.setImageDrawable(((FileClickListener) owner).holder.drawable);
                break;

            case 7:
                Typeface typeface = (Typeface) owner;
                BrowserHolder holderArg = (BrowserHolder) arg;
                // A holder without a font callback drops the typeface without any notice.
                ResourcesCompat.FontCallback consumer = (ResourcesCompat.FontCallback) holderArg.consumer;
                if (consumer != null) consumer.onFontRetrieved(typeface);
                break;

            case 8:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) owner;
                // Under the lock of worker.m, worker.n decides whether worker.o receives a
                // StopException or is completed with the WorkResult in arg.
                synchronized (worker.m) {
                    if (worker.n) {
                        worker.o.set(new StopException());
                    } else {
                        worker.o.complete((WorkResult) arg);
                    }
                }
                break;

            case 9:
                ((StateSaver) owner).delegate.restoreState((Bundle) arg);
                break;

            case 10:
                ListAnimator listAnimator = (ListAnimator) owner;
                ArrayList animationItems = (ArrayList) arg;
                // The count is read once, and the list is cleared only after the loop, so every
                // queued change in this batch is started.
                int count = animationItems.size();

                for (int i = 0; i < count; ++i) {
                    AnimationItem item = (AnimationItem) animationItems.get(i);
                    ArrayList activeAnimators = listAnimator.runningAnimations;
                    long duration = listAnimator.duration;
                    // Either holder may be null, for example for an item that only appears or only
                    // disappears. Each side is animated only when its view exists.
                    View oldView = item.oldHolder == null ? null : item.oldHolder.itemView;
                    View newView = item.newHolder == null ? null : item.newHolder.itemView;

                    // The old view slides by the full distance (toX - fromX, toY - fromY) while
                    // fading out. For example, going from fromX 0 to toX 120 moves it 120 px to
                    // the right.
                    if (oldView != null) {
                        ViewPropertyAnimator animatorOld = oldView.animate().setDuration(duration);
                        // Each holder is added to runningAnimations when its animation starts. The
                        // listener receives 0 for the old side and 1 for the new side.
                        activeAnimators.add(item.oldHolder);
                        animatorOld.translationX(item.toX - item.fromX);
                        animatorOld.translationY(item.toY - item.fromY);
                        animatorOld.alpha(0.0F).setListener(new AnimationListener(listAnimator, item, animatorOld, oldView, 0)).start();
                    }

                    // The new view animates from wherever it was placed back to zero offset and
                    // full opacity, so it settles at its final position.
                    if (newView != null) {
                        ViewPropertyAnimator animatorNew = newView.animate();
                        activeAnimators.add(item.newHolder);
                        animatorNew.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F)
                                .setListener(new AnimationListener(listAnimator, item, animatorNew, newView, 1)).start();
                    }
                }

                // The batch is emptied and then taken out of pendingChanges, so it is not started
                // a second time.
                animationItems.clear();
                listAnimator.pendingChanges.remove(animationItems);
                break;

            case 11:
                ArrayList toRemove = (ArrayList) arg;
                BrowserRecord record = (BrowserRecord) owner;
                // Checking contains first means the final state is applied only once, even if this
                // runs again for the same record.
                if (toRemove.contains(record)) {
                    toRemove.remove(record);
                    ListUtils.apply(record.fragment.view, record.finalState);
                }
                break;

            case 12:
                // 0 is View.VISIBLE, so the linear progress bar is shown and its text is replaced
                // with the message in arg. Kind 19 does the same.
                AudioFocusHolder activityHolder = (AudioFocusHolder) owner;
                ((AlertDialog) activityHolder.primary).findViewById(R.id.progress_bar_linear).setVisibility(0);
                ((TextView) ((AlertDialog) activityHolder.primary).findViewById(R.id.progress_text))
                        .setText((String) arg);
                break;

            case 13:
                EditorActivity editor = (EditorActivity) owner;
                Handler handler = editor.handler;
                LoadCallback localQueue = editor.statusController;
                FileItem fileItem = (FileItem) arg;

                // A mixdown export passes -1 in place of a track index. Otherwise the decoder's
                // selected index is exported.
                if (fileItem.mixdown) {
                    editor.decoder.timeline.export(editor, fileItem, localQueue, -1);
                } else {
                    AudioDecoder d = editor.decoder;
                    d.timeline.export(editor, fileItem, localQueue, d.getSelectedIndex());
                }

                // The offset is reset and a refresh is posted to the editor's handler before the
                // result file is checked.
                fileItem.startOffset = 0L;
                handler.post(editor.refreshTask);

                String original = fileItem.targetFile.getAbsolutePath();
                File originalFile = new File(original);
                // Existence and writability are checked after the export has run. These two flags
                // drive both the renaming below and the final move or copy.
                boolean targetExists = fileItem.targetFile.exists();
                boolean writable = StorageUtils.isWritable(fileItem.targetFile.getParentFile());

                // An existing target is redirected, to a unique name in the same folder when that
                // folder is writable, or otherwise to the app's output folder under the same name.
                // originalFile keeps the first path.
                if (targetExists) {
                    if (writable) {
                        fileItem.targetFile = FileFactory.createUnique(originalFile.getParent(), originalFile.getName());
                    } else {
                        fileItem.targetFile = new File(StorageUtils.getOutputDir(editor), originalFile.getName());
                    }
                }

                editor.statusController.onExported(fileItem);
                // canEdit holds isCancelled(). When it is true and the target existed, the newly
                // written file is deleted instead of replacing the original.
                boolean canEdit = editor.statusController.isCancelled();
                boolean success = false;
                // An empty or missing result file always reports failure. Otherwise a fresh target
                // counts as success, while an existing one is moved onto the original path when
                // writable or copied there when not. In that case success is whatever the move or
                // copy returns.
                if (fileItem.targetFile.length() > 0L) {
                    if (targetExists) {
                        if (canEdit) {
                            fileItem.targetFile.delete();
                        } else if (writable) {
                            success = FileUtils.moveFile(fileItem.targetFile, originalFile);
                        } else {
                            success = FileUtils.copyFile(fileItem.targetFile, originalFile);
                        }
                    } else {
                        success = true;
                    }
                }

                // The outcome goes to the handler with this task, the cancel flag, the success
                // flag and the original path.
                handler.post(new DialogOrToastTask(this, canEdit, success, originalFile));
                break;

            case 14:
                ActionRunnable wrapper = (ActionRunnable) owner;
                ((Runnable) wrapper.target).run();
                FloatFileReader segment = (FloatFileReader) arg;
                try {
                    segment.channel.close();
                } catch (Exception ex) {
                    ErrorLogger.report(ex, "tu29bj25");
                }
                break;

            case 15:
                ((AdContainer) ((TaskHost) owner).ui.adContainer).attachView((FrameLayout) arg, null);
                break;

            case 16:
                ConnectionManager managerLocal = (ConnectionManager) owner;
                FileItem local = (FileItem) managerLocal.target;
                TextView label = (TextView) arg;

                // A null label skips only the path display; the rest of the branch still runs.
                if (label != null) {
                    label.setText(local.targetFile.getAbsolutePath());
                }

                try {
                    // A name without a dot has no extension to compare, so the dialog is dismissed
                    // directly.
                    if (local.targetFile.getName().contains(".")) {
                        Spinner spinner = (Spinner) ((AlertDialog) managerLocal.host).findViewById(R.id.editor_preset_spinner);
                        String ext = local.targetFile.getName().toLowerCase()
                                .substring(local.targetFile.getName().lastIndexOf(".") + 1);
                        String selectedExt = spinner.getSelectedItem().toString().toLowerCase();

                        // Takes the extension from the spinner text, between the last dot and the
                        // final character. For example, "Wave (.WAV)" lowercases to "wave (.wav)"
                        // and yields "wav".
                        String parsedExt = selectedExt.substring(selectedExt.lastIndexOf(".") + 1, selectedExt.length() - 1);

                        // If the file's extension already matches the selected preset, the dialog
                        // closes. Otherwise, for an extension listed in wavFormats, every spinner
                        // item ending in that extension plus ")" is selected through a posted
                        // SpinnerSelection.
                        if (ext.equalsIgnoreCase(parsedExt)) {
                            managerLocal.dismiss();
                        } else if (FileUtils.containsIgnoreCase(ext, AudioConstants2.wavFormats)) {
                            for (int idx = 0; idx < spinner.getCount(); idx++) {
                                if (spinner.getItemAtPosition(idx).toString().endsWith(ext + ")")) {
                                    spinner.post(new SpinnerSelection(spinner, idx, 1));
                                }
                            }
                        }
                    } else {
                        managerLocal.dismiss();
                    }
                } catch (Exception ex) {
                    ErrorLogger.report(ex, "2tgf4jfv");
                }

                // reload() runs after every outcome, including after a logged exception.
                managerLocal.reload();
                break;

            case 17:
                HttpRequest request = (HttpRequest) owner;
                StringBuilder response = (StringBuilder) request.response;
                HttpURLConnection con = null;

                try {
                    // Sends request.body as a POST and appends each response line plus a newline
                    // to the shared StringBuilder. A failure part of the way through can leave
                    // partial text there.
                    con = (HttpURLConnection) ((URL) request.url).openConnection();
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");

                    OutputStream os = con.getOutputStream();
                    OutputStreamWriter osw = new OutputStreamWriter(os);
                    osw.write((String) request.body);
                    osw.flush();
                    osw.close();

                    BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String line;
                    while ((line = in.readLine()) != null) {
                        response.append(line).append("\n");
                    }
                    in.close();
                } catch (Exception ignored) {
                    // a failed request still notifies the callback
                } finally {
                    if (con != null) con.disconnect();
                }

                // The completion Runnable is optional. When present, it is posted to the request's
                // handler and runs there, not on this thread.
                Runnable cb = (Runnable) arg;
                if (cb != null) {
                    ((Handler) request.handler).post(cb);
                }
                break;

            case 18:
                playFile();
                break;

            case 19:
                AudioFocusHolder h = (AudioFocusHolder) owner;
                ((AlertDialog) h.primary).findViewById(R.id.progress_bar_linear).setVisibility(0);
                ((TextView) ((AlertDialog) h.primary).findViewById(R.id.progress_text)).setText((String) arg);
                break;

            case 20:
                // The one-element array lets each stage replace the buffer, and the caller sees
                // the final array through bufferRef[0]. The stages run limiter, then equalizer
                // with filter.gain, then normalizer, so the normalizer sees the equalized signal.
                float[][] bufferRef = (float[][]) arg;
                AudioFilter filter = (AudioFilter) owner;
                bufferRef[0] = filter.limiter.process(bufferRef[0]);
                bufferRef[0] = filter.equalizer.process(filter.gain, bufferRef[0]);
                bufferRef[0] = filter.normalizer.process(bufferRef[0]);
                // ready is set only after all three stages, so a reader that waits on it finds
                // bufferRef[0] complete.
                filter.ready = true;
                break;

            case 21:
                FrameLayout adFrame = (FrameLayout) arg;
                ConnectionManager adLoader = ((AdState) owner).adHolder;

                // The AdContainer is created once and cached in adLoader.payload, so later runs
                // reuse it for each new frame.
                if ((AdContainer) adLoader.payload == null) {
                    adLoader.payload = new AdContainer((Context) adLoader.extra);
                }

                ((AdContainer) adLoader.payload).attachView(adFrame, ScreenSpec.DEFAULT);
                break;

            case 22:
                MediaPlayerHolder holder = (MediaPlayerHolder) owner;
                File audioFile = (File) arg;

                try {
                    // Any previous player is stopped and released before a new one is made, so at
                    // most one MediaPlayer is held.
                    if (holder.player != null) {
                        holder.player.stop();
                        holder.player.release();
                        holder.player = null;
                    }

                    holder.player = new MediaPlayer();
                    holder.player.setOnCompletionListener(new CompletionListener(1, holder));
                    holder.player.setDataSource(audioFile.getAbsolutePath());
                    holder.player.setOnPreparedListener(new PreparedListener(holder));
                    // prepareAsync returns immediately. Readiness arrives through
                    // PreparedListener, and the end of playback through CompletionListener.
                    holder.player.prepareAsync();
                } catch (Exception e) {
                    ErrorLogger.report(e, "gsuij3uhv8");
                }
                break;

            case 23:
                RecorderWidget recorderWidget = (RecorderWidget) owner;
                RecorderWidget.updateWidget((Context) arg);
                if (AudioState.playing) {
                    // Re-posts itself every 20 ms while AudioState.playing is true; the loop ends on the
                    // first run after it turns false.
                    recorderWidget.handler.postDelayed(this, 20L);
                }
                break;

            case 24:
                Releasable releasable = (Releasable) arg;
                // release() runs even if the Runnable throws, and that exception still propagates
                // after the release.
                try {
                    ((Runnable) owner).run();
                } finally {
                    releasable.release();
                }
                break;

            case 25:
                AnimationHost animationHost = (AnimationHost) owner;
                // arg is removed from both the pending and the running collections.
                animationHost.pending.remove(arg);
                animationHost.running.remove((BrowserRecord) arg);
                break;

            case 26:
                float[][] samples = (float[][]) arg;
                AudioFilter effect = (AudioFilter) owner;

                // Follows the same one-element-array pattern as kind 20, but the middle stage is a
                // compressor and the flag set at the end is applied.
                samples[0] = effect.limiter.process(samples[0]);
                samples[0] = effect.compressor.process(samples[0]);
                samples[0] = effect.normalizer.process(samples[0]);
                effect.applied = true;
                break;

            case 27:
                ListenableFutureResult pending = (ListenableFutureResult) arg;
                // Hands the worker's getForegroundInfoAsync() future to pending.complete.
                pending.complete(((WorkerHolder) owner).worker.getForegroundInfoAsync());
                break;

            case 28:
                ConnectionResult connectionResult = (ConnectionResult) arg;
                ConnectionManager manager = (ConnectionManager) owner;
                ServiceBroker broker = (ServiceBroker) manager.client;

                ClientManager.Connection registered = (ClientManager.Connection)
                        ((ClientManager) manager.manager).clients.get((ApiKey) manager.key);

                // Nothing happens if no connection is registered for this key any more.
                if (registered != null) {
                    // When connectionResult.b is zero, the manager is marked ready and the remote
                    // service is requested. Any other value is passed unchanged to the registered
                    // connection's notifyFailure.
                    if (connectionResult.b == 0) {
                        manager.ready = true;

                        // When sign-in is required, the service is requested only once an account
                        // accessor is stored in payload, and the scopes kept in extra are used.
                        if (broker.requiresSignIn()) {
                            if (manager.ready && (AccountAccessor) manager.payload != null) {
                                broker.getRemoteService((AccountAccessor) manager.payload, (Set) manager.extra);
                            }
                        } else {
                            // Without sign-in, the broker's own scopes are used. A
                            // SecurityException is logged, the broker is disconnected, and a new
                            // ConnectionResult(10) is reported to the connection.
                            try {
                                broker.getRemoteService(null, broker.getScopes());
                            } catch (SecurityException ex) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", ex);
                                broker.disconnect("Failed to get service from broker.");
                                registered.notifyFailure(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        registered.notifyFailure(connectionResult, null);
                    }
                }
                break;

            default:
                // Any kind outside 0 to 28 lands here and is treated as an ad load. A
                // RemoteException from the loader is logged, and other exceptions propagate.
                AdRequestHolder adRequestHolder = (AdRequestHolder) arg;
                AdRequest adRequest = (AdRequest) owner;
                try {
                    adRequestHolder.loader.loadAd(AdRequestFactory.build(adRequestHolder.context, adRequest));
                } catch (RemoteException e) {
                    MessageUtils.logError("Failed to load ad.", e);
                }
                break;
        }
    }

    /** GMA query info generation (TypedDelegate.load): there is no ad network here, so the callback is told so. */
    public final void start(Callback callback) {
        callback.onMessage("No ad network here.");
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description; every other kind uses Object.toString().
        if (kind != 0) {
            return super.toString();
        }

        // Builds a description named after this class with one extra entry holding the callback.
        // The new holder is linked after the builder's tail and becomes the new tail before the
        // text is produced.
        TaskExecutorImpl builder = new TaskExecutorImpl(TaskRunner.class.getSimpleName());
        FutureCallback callback = (FutureCallback) owner;
        SafeTaskHolder holder = new SafeTaskHolder(16, false);
        ((SafeTaskHolder) builder.tail).next = holder;
        builder.tail = holder;
        holder.value = callback;
        return builder.toString();
    }
}
