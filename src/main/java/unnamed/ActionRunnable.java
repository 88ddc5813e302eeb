/*
 * Bundles many small, unrelated jobs into one Runnable: the int kind chooses a branch of run(),
 * and each branch casts the two object slots, payload and target, to the types it needs. The
 * branches include future completion callbacks, stopping an activity by reflection, ad container
 * setup, directory listing for the file browser, recording from a USB or built-in microphone,
 * timers that repost themselves, work scheduling, task batching, and handling a connection
 * response that installs an account accessor. Several branches pass work on by building a new
 * ActionRunnable or by posting this same instance again, so whoever builds one must put into
 * payload and target exactly the types its kind expects. Only target can change after
 * construction, and the task-batching branch rewrites it while it drains its queue.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.behavior.SwipeDismissBehavior;

import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.activities.LoadActivity;
import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.activities.WidgetActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.service.PlaybackService;
import io.pellalix.wavstudio.service.WidgetRecordingService;
import io.pellalix.wavstudio.track.TrackWrapper;
import io.pellalix.wavstudio.usb.UsbMicrophone;
import io.pellalix.wavstudio.widget.RecorderWidget;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ActionRunnable implements Runnable
{
	/**
	 * Selects the branch of run(), and for kind 0 also of toString(); any value that no case lists
	 * falls to the sample-queue default branch.
	 */
	public final int kind;
	/**
	 * Second argument object; its runtime type depends on kind, and a wrong pairing fails with a
	 * ClassCastException inside run().
	 */
	public final Object payload;
	/**
	 * Left non-final because kind 16 replaces it with each task it polls, so a later re-dispatch
	 * resumes from the current task.
	 */
	public Object target;

	@Override
	public void run()
	{
		switch (kind)
		{
			case 0:
			{
				// Reports to the payload either a failure or the future's value; it never reports
				// both.
				Initializable initializable = (Initializable) payload;
				Future<?> future = (Future<?>) target;
				// A wrapper that already holds a failure is reported at once, without waiting on
				// the future.
				if (future instanceof FutureWrapper) {
					Throwable failure = ((FutureWrapper) future).getFailure();
					if (failure != null) {
						initializable.onSignalInitFailed(failure);
						return;
					}
				}
				Object result;
				try {
					// Waits for the value even if the thread is interrupted; an ExecutionException
					// is unwrapped so the listener gets the real cause.
					result = CompatUtils.getUninterruptibly(future);
				} catch (ExecutionException exception) {
					initializable.onSignalInitFailed(exception.getCause());
					return;
				} catch (Throwable throwable) {
					initializable.onSignalInitFailed(throwable);
					return;
				}
				initializable.onInitialized(result);
				return;
			}
			case 1:
			{
				((ActivityCallbacks) target).callback = payload;
				return;
			}
			case 2:
			{
				Object activity = payload;
				try {
					// Uses the stop method that takes a reason string when one was found, and
					// otherwise the two-argument version; in both, the Boolean.FALSE argument
					// comes second to last.
					Method reasonMethod = RecreatorHelper.stopMethodWithReason;
					if (reasonMethod != null) {
						reasonMethod.invoke(target, activity, Boolean.FALSE, "AppCompat recreation");
					} else {
						RecreatorHelper.stopMethod.invoke(target, activity, Boolean.FALSE);
					}
				} catch (RuntimeException runtimeException) {
					// only a plain "Unable to stop" RuntimeException is passed on
					boolean notWrapped = runtimeException.getClass() == RuntimeException.class;
					if (notWrapped && runtimeException.getMessage() != null
							&& runtimeException.getMessage().startsWith("Unable to stop")) {
						throw runtimeException;
					}
				} catch (Throwable throwable) {
					// Any other throwable, including reflection failures, is only logged, so
					// recreation continues.
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
				}
				return;
			}
			case 3:
			{
				FrameLayout container = (FrameLayout) target;
				AdContainer ads = (AdContainer) payload;
				AppPreferences prefs = new AppPreferences((Context) ads.context);
				// The flag is written before the ad logic runs, so it is set even when no ad view
				// gets added.
				prefs.prefs.edit().putBoolean("inflate_ad_containers", true).apply();

				if (ads.source != null)
				{
					// The ad view is built directly only when Math.random() exceeds the threshold;
					// in every other call a callback is registered on the source, and the
					// container is left as it is.
					if (Math.random() > 0.996666669845581)
					{
						Context context = (Context) ads.context;
						AdViewFactory adFactory = new AdViewFactory(context);
						View adView = (View) adFactory.view;
						// The factory may yield no view, and the container then keeps its current
						// visibility.
						if (adView != null)
						{
							container.setVisibility(View.VISIBLE);
							container.addView(adView);
						}
					}
					else
					{
						AdCallbackRegistry registry = (AdCallbackRegistry) ads.source;
						ActivityCoordinator coordinator = new ActivityCoordinator(2);
						registry.register(new AdCallbackWrapper(coordinator));
					}
				}
				return;
			}
			case 4:
			{
				// lists the directory (folders first, then matching files) and hands the result to the UI thread
				TimeChangeListener listener = (TimeChangeListener) target;
				BrowserActivity activity = (BrowserActivity) listener.target;
				FileListRequest req = (FileListRequest) payload;

				File[] safeDirs;
				// A missing, unreadable or non-directory path gives an empty array, which the UI
				// still receives.
				if (req.directory != null && req.directory.exists() && req.directory.isDirectory() && req.directory.canRead())
				{
					ArrayList<File> filteredDirs = new ArrayList<>();
					ArrayList<File> filteredFiles = new ArrayList<>();
					File[] audioFiles;
					File[] candidateFiles;
					// On API 26 and above a single Files.list pass splits the entries; on older
					// versions two listFiles calls use the request's own filters.
					if (Build.VERSION.SDK_INT >= 26)
					{
						try (Stream<Path> pathStream = Files.list(req.directory.toPath())) {
							List<Path> paths = pathStream.collect(Collectors.toList());
							for (Path path : paths) {
								File file = path.toFile();
								if (file.isDirectory()) {
									filteredDirs.add(file);
								} else if (file.isFile()) {
									String filePath = file.getPath();
									// Names without a dot are skipped. The extension keeps its dot
									// and is lowercased, so "/music/Take.WAV" is matched as ".wav"
									// against req.extensions.
									int dotAt = filePath.lastIndexOf(".");
									if (dotAt >= 0) {
										String ext = filePath.substring(dotAt).toLowerCase();
										if (FileUtils.containsIgnoreCase(ext, (String[]) req.extensions)) {
											filteredFiles.add(file);
										}
									}
								}
							}
						} catch (Exception ex) {
							// The exception is reported, and any entries collected before the
							// failure are still shown.
							ErrorLogger.report(ex, "aiorwmvow");
						}

						candidateFiles = new File[filteredDirs.size()];
						for (int i = 0; i < filteredDirs.size(); ++i) {
							candidateFiles[i] = filteredDirs.get(i);
						}
						audioFiles = new File[filteredFiles.size()];
						for (int i = 0; i < filteredFiles.size(); ++i) {
							audioFiles[i] = filteredFiles.get(i);
						}
					} else {
						candidateFiles = req.directory.listFiles((DirectoryFilter) req.dirFilter);
						audioFiles = req.directory.listFiles((FileNameFilter) req.fileFilter);
					}

					// listFiles can return null on an I/O error, so a null array counts as zero
					// entries.
					int candidateCount = candidateFiles == null ? 0 : candidateFiles.length;
					int audioFilesCount = audioFiles == null ? 0 : audioFiles.length;

					// Folders fill the front of the result and matching files follow. Each group
					// is sorted by File's path order, so with 2 folders and 3 files, indexes 0–1
					// are folders and 2–4 are files.
					safeDirs = new File[candidateCount + audioFilesCount];
					if (candidateFiles != null) {
						Arrays.sort(candidateFiles);
						System.arraycopy(candidateFiles, 0, safeDirs, 0, candidateCount);
					}
					if (audioFiles != null) {
						Arrays.sort(audioFiles);
						System.arraycopy(audioFiles, 0, safeDirs, candidateCount, audioFilesCount);
					}
				}
				else {
					safeDirs = new File[0];
				}

				// The four-argument constructor puts listener in payload and safeDirs in target,
				// which is the layout that kind 5 reads.
				activity.runOnUiThread(new ActionRunnable(listener, safeDirs, 5, false));
				return;
			}
			case 5:
			{
				File[] files = (File[]) target;
				// slot 0 is left empty in front of the listed files
				File[] prefixedFiles = new File[files.length + 1];
				System.arraycopy(files, 0, prefixedFiles, 1, files.length);

				TimeChangeListener listener = (TimeChangeListener) payload;
				BrowserActivity browser = (BrowserActivity) listener.target;
				int mode = BrowserActivity.mode;
				// Runs on the UI thread, having been posted there by kind 4.
				browser.showFiles(prefixedFiles);
				return;
			}
			case 6:
			{
				LoadActivity activity = (LoadActivity) target;
				HttpRequest provider = (HttpRequest) payload;
				// Shows the request's accumulated response text as a long toast.
				StringBuilder currentMessage = provider.response;

				Toast toast = Toast.makeText(activity, currentMessage.toString(), Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			case 7:
			{
				ArrayList<TrackItem> items = (ArrayList<TrackItem>) target;
				ViewCache cache = (ViewCache) payload;

				int size = items.size();
				// Every item gets the cache's current value as its target, and update is then
				// called with its key and that value.
				for (int i = 0; i < size; i++) {
					TrackItem item = items.get(i);
					item.target = cache.value;
					item.update(item.key, item.target);
				}
				return;
			}
			case 8:
			{
				ConverterActivity activity = (ConverterActivity) ((InvalidationTask) payload).target;
				FrameLayout frame = (FrameLayout) target;
				// Passes a null second argument, unlike kind 19, which passes an orientation.
				activity.resumeHelper.attachView(frame, null);
				return;
			}
			case 9:
			{
				WorkEntry spec = (WorkEntry) target;
				WorkSchedulerHolder holder = (WorkSchedulerHolder) payload;
				// Logs the spec id before scheduling, so the log entry appears even if schedule
				// throws.
				Logger2.getInstance().log(WorkSchedulerHolder.TAG, ArrayUtils2.appendAndBuild(new StringBuilder(), "Scheduling work ", spec.id));
				holder.scheduler.schedule(spec);
				return;
			}
			case 10:
			{
				TextView display = (TextView) target;
				EditorActivity activity = (EditorActivity) payload;
				PlaybackSession session = activity.recorder;
				// The output file's byte length is divided by the track's buffer size and then by
				// the sample rate. For example, 441000 bytes with a buffer size of 4 at 44100 Hz
				// gives 2.5, which shows as "00:02:50".
				float elapsed = (float) session.file.length();
				AudioDecoder source = session.source;
				float rawTime = elapsed / source.getSelectedTrack().audio.bufferSize / source.getFirstSampleRate();
				int totalSeconds = (int) rawTime;
				int minutes = totalSeconds / 60;
				int remainder = totalSeconds % 60;
				// The fractional part becomes hundredths and is truncated rather than rounded.
				int hundredths = (int) ((rawTime - totalSeconds) * 100.0f);
				String timeText = String.format(Locale.US, "%02d", minutes) + ":"
						+ String.format(Locale.US, "%02d", remainder) + ":"
						+ String.format(Locale.US, "%02d", hundredths);
				display.setText(timeText);
				// Reposts itself with no delay, so the display refreshes on every handler pass for
				// as long as the activity's handler runs it.
				activity.handler.post(this);
				return;
			}
			case 11:
			{
				Spinner spinner = (Spinner) target;
				spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) payload);
				return;
			}
			case 12:
			{
				TrackTask controller = (TrackTask) payload;
				TrackWrapper track = controller.track;
				AudioDecoder source = controller.session;
				try {
					SelectionRange selectionRange = WaveformView.viewport;
					// The viewport bounds are converted to sample positions for this track, and
					// the reader covers only the samples between them.
					long regionStart = source.toSamples(track, selectionRange.start);
					long regionEnd = source.toSamples(track, selectionRange.end);
					long regionLength = regionEnd - regionStart;

					File file = track.audio.inputFile;
					FileChannel.MapMode mapMode = FileChannel.MapMode.READ_ONLY;
					ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
					FloatFileReader reader = new FloatFileReader(file, regionStart, regionLength);
					controller.effect.prepare(reader);
					// Builds the completion task with this runnable, the reader and kind 14, and
					// hands it to the playback listener.
					TaskRunner onComplete = new TaskRunner(this, reader, 14, false);
					PlaybackHolder playback = controller.playback;
					// The stop flag is cleared before checking released, so a released holder is
					// left with the flag false and no service started.
					playback.stopRequested = false;
					if (!playback.released) {
						TaskDispatcher2 listener = new TaskDispatcher2(playback, source, onComplete, 1, false);
						PlaybackService.start(playback.context, listener);
					}
				} catch (Exception exception) {
					// A failure in any step, including opening the reader, is only reported, and
					// playback does not start.
					ErrorLogger.report(exception, "bu332hdy2");
				}
				return;
			}
			case 13:
				return;
			case 14:
			{
				// deletes the listed files whose path is not among the kept ones
				try {
					ArrayList<File> pending = (ArrayList<File>) target;
					int size = pending.size();
					for (int i = 0; i < size; i++) {
						File file = pending.get(i);
						if (!FileUtils.containsIgnoreCase(file.getAbsolutePath(), (String[]) payload)) {
							file.delete();
						}
					}
				} catch (Exception exception) {
					ErrorLogger.report(exception, "38ujgnj3");
				}
				return;
			}
			case 15:
			{
				Runnable completion = (Runnable) target;
				PlaybackSession session = (PlaybackSession) payload;
				EditorActivity activity = session.activity;
				float gainFactor = session.volume;
				EditorActivity context = session.activity;
				Handler handler = session.handler;
				AudioDecoder source = session.source;
				File outputFile = session.file;
				// A USB audio device found on the activity selects the USB microphone path;
				// otherwise the built-in AudioRecord path is used.
				if (UsbDriverDetector.findUsbAudioDevice(activity) != null)
				{
					// UsbMicrophone
					UsbMicrophone usbMicrophone = session.microphone;
					try {
						// If the device cannot be connected, the completion is posted at once and
						// no file is touched.
						if (!usbMicrophone.connectDevice(context)) {
							handler.post(completion);
						} else {
							if (outputFile.exists()) {
								outputFile.delete();
							}
							int rateStatus = usbMicrophone.rateStatus;
							int channelCount = usbMicrophone.channelCount;
							int bitResolution = usbMicrophone.bitResolution;
							// The resampling ratio is target rate over device rate; for example, a
							// 48000 Hz device feeding a 44100 Hz project gives 0.91875.
							double rateFactor = (double) source.getFirstSampleRate() / rateStatus;
							Resampler converter = new Resampler(rateStatus, channelCount, rateFactor);
							RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
							PeakLimiter limiter = new PeakLimiter(rateStatus);
							AudioPlayer playback = new AudioPlayer(context, source);
							session.recording = true;
							RecordingCallback callback = new RecordingCallback(
									session, raf, bitResolution, channelCount, limiter, converter);
							session.finished = false;
							try {
								if (session.pauseOnStart) {
									playback.play(null);
								}
								// Streaming is expected to block until recording ends; playback,
								// the device and the file are then closed, in that order, before
								// finished is set.
								usbMicrophone.startStreaming(callback);
								playback.stop();
								usbMicrophone.disconnectDevice();
								raf.close();
								session.finished = true;
								handler.post(completion);
							} catch (Exception startException) {
								ErrorLogger.report(startException, "s8u4jgf7y3");
								try { playback.stop(); } catch (Exception ignored) { }
								try { usbMicrophone.disconnectDevice(); } catch (Exception ignored) { }
								try { raf.close(); } catch (IOException ignored) { }
							}
						}
					} catch (Exception streamException) {
						ErrorLogger.report(streamException, "9ui4jjh5u7");
					}
				}
				else
				{
					// AudioRecord
					try {
						// Any previous recording at this path is deleted so that the new data
						// starts at offset zero.
						if (outputFile.exists()) {
							outputFile.delete();
						}
						RecordingSession recordingHolder = FileUtils.createAudioRecorder(context);
						int inputChannels = recordingHolder.channels;
						AudioRecord audioRecord = (AudioRecord) recordingHolder.recorder;
						boolean floatMode = recordingHolder.floatMode;
						int sampleRate = recordingHolder.sampleRate;
						AudioPlayer playback = new AudioPlayer(context, source);
						int targetRate = source.getFirstSampleRate();
						Resampler converter = new Resampler(sampleRate, inputChannels, (double) targetRate / sampleRate);
						byte[] byteBuffer = null;
						float[] floatBuffer = null;
						// Only one buffer is allocated, float or byte depending on the recorder's
						// mode, and the other stays null.
						if (floatMode) {
							floatBuffer = new float[recordingHolder.floatLength];
						} else {
							byteBuffer = new byte[recordingHolder.byteLength];
						}
						RandomAccessFile raf = new RandomAccessFile(outputFile, "rw");
						PeakLimiter limiter = new PeakLimiter(sampleRate);
						session.finished = false;
						try {
							audioRecord.startRecording();
							if (session.pauseOnStart) {
								playback.play(null);
							}
							session.recording = true;
							// Loops until another component clears session.recording; each pass
							// reads one buffer, processes it and appends it to the file.
							while (session.recording) {
								byte[] writeData;
								if (floatMode) {
									int samplesRead = AudioReader.readFloats(audioRecord, floatBuffer, floatBuffer.length);
									// Negative read results are error codes, and that pass is
									// skipped without writing anything.
									if (samplesRead * recordingHolder.bytesPerSample < 0) {
										continue;
									}
								} else {
									int bytesRead = audioRecord.read(byteBuffer, 0, byteBuffer.length);
									if (bytesRead < 0) {
										continue;
									}
								}
								try {
									if (floatMode) {
										// In float mode, gain and limiting run before resampling,
										// then channel conversion and encoding to the track's bit
										// depth.
										limiter.limitWithGain(floatBuffer, gainFactor);
										int outputEncoding = source.getSelectedTrack().audio.bitsPerSample;
										int outputChannels = source.getSelectedTrack().audio.getChannels();
										float[] processed = converter.process(floatBuffer);
										float[] encoded = SampleConverter.convertChannels(processed, inputChannels, outputChannels);
										writeData = SampleConverter.floatsToBytes(encoded, outputEncoding);
									} else {
										// In byte mode the bytes are first decoded to floats using
										// the recorder's bit depth, then go through the same
										// chain.
										int inputEncoding = recordingHolder.bitDepth;
										int outputEncoding = source.getSelectedTrack().audio.bitsPerSample;
										int outputChannels = source.getSelectedTrack().audio.getChannels();
										float[] samples = SampleConverter.bytesToFloats(byteBuffer, inputEncoding);
										limiter.limitWithGain(samples, gainFactor);
										float[] processed = converter.process(samples);
										float[] encoded = SampleConverter.convertChannels(processed, inputChannels, outputChannels);
										writeData = SampleConverter.floatsToBytes(encoded, outputEncoding);
									}
									raf.write(writeData);
									continue;
								} catch (IOException ex) {
									ex.printStackTrace();
									// A write failure ends the loop, but the normal cleanup below
									// still runs and finished is set to true.
									break;
								}
							}
							playback.stop();
							((AudioRecord) recordingHolder.recorder).release();
							MicSource micSource = (MicSource) recordingHolder.micSource;
							// A Bluetooth microphone needs its routing stopped once the recorder
							// has been released.
							if (micSource == MicSource.BLUETOOTH) {
								MiscUtils.stopBluetooth(context);
							}
							raf.close();
							session.finished = true;
							handler.post(completion);
						} catch (Exception streamException) {
							ErrorLogger.report(streamException, "9i6j3uigf3");
							try { playback.stop(); } catch (Exception ignored) { }
							try { audioRecord.release(); } catch (Exception ignored) { }
							if (recordingHolder.micSource == MicSource.BLUETOOTH) {
								try { MiscUtils.stopBluetooth(context); } catch (Exception ignored) { }
							}
							try { raf.close(); } catch (IOException ignored) { }
						}
					} catch (Exception setupException) {
						ErrorLogger.report(setupException, "buj3jh3hgf");
					}
				}
				// Cleared after either branch finishes normally, even when recording failed and
				// only a report was made.
				session.busy = false;
				return;
			}
			case 16:
			{
				// runs queued tasks; after 16 of them it hands itself back to the dispatcher if that is needed
				TaskQueue tasks = (TaskQueue) payload;
				TaskDispatcher dispatcher = tasks.dispatcher;
				int count = 0;
				do {
					try {
						((Runnable) target).run();
					} catch (Throwable error) {
						// A task's failure is logged and does not stop the remaining tasks from
						// running.
						CompatUtils.logError(EmptyContext.INSTANCE, error);
					}
					Runnable next = tasks.poll();
					if (next == null) {
						return;
					}
					target = next;
				} while (++count < 16 || !dispatcher.isDispatchNeeded());
				dispatcher.dispatch(tasks, this);
				return;
			}
			case 17:
			{
				LoadCallback callback = (LoadCallback) target;
				Handler handler = (Handler) payload;
				String label = DefaultApplication.getLocalizedString(2131952059);
				// Shows the current load progress, truncated to an int, under a localized label.
				callback.showProgress(label, (int) WaveformView.loadProgress);

				// Reposts itself every 100 ms until someone removes it from the handler.
				handler.postDelayed(this, 100L);
				return;
			}
			case 18:
			{
				LoadCallback callback = (LoadCallback) payload;
				View view = (View) callback.view;
				// Without an attached view nothing is updated. Otherwise the label gets "..."
				// appended, the second text is cleared, and the progress bar is hidden and set
				// back to zero.
				if (view != null) {
					((TextView) view.findViewById(2131362304)).setText((String) target + "...");
					((TextView) ((View) callback.view).findViewById(2131362303)).setText("");
					((ProgressBar) ((View) callback.view).findViewById(2131362302)).setVisibility(4);
					((ProgressBar) ((View) callback.view).findViewById(2131362302)).setProgress(0);
				}
				return;
			}
			case 19:
			{
				RecordActivity activity = ((RecordActivityHolder) payload).activity;
				// Configuration orientation 1 is portrait; any other orientation passes null.
				ScreenSpec orientation = activity.getResources().getConfiguration().orientation == 1 ? ScreenSpec.PORTRAIT : null;
				activity.lifecycleHelper.attachView((FrameLayout) target, orientation);
				return;
			}
			case 20:
			{
				RecorderWidget widget = (RecorderWidget) payload;
				Handler handler = widget.handler;
				Context context = (Context) target;

				// Without permissions an error is shown; while audio is already playing or
				// recording, nothing happens at all.
				if (!AudioState.hasPermissions(context)) {
					RecorderWidget.showError(context, 0);
				} else if (!AudioState.playing && !AudioState.recording) {
					Context appContext = context.getApplicationContext();
					// The flags are checked again with the application context before any
					// recording starts.
					if (!AudioState.recording && !AudioState.playing && AudioState.hasPermissions(appContext)) {
						boolean foundProcess = false;
						if (Build.VERSION.SDK_INT >= 28) {
							Resources resources = DefaultApplication.localizedResources;
							// the widget activity is opened only when the app's process is not running
							try {
								ActivityManager manager = (ActivityManager) appContext.getSystemService("activity");
								List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
								if (processes != null) {
									for (ActivityManager.RunningAppProcessInfo process : processes) {
										// Compares process names without regard to case, and stops
										// at the first match.
										if (process.processName.equalsIgnoreCase("io.pellalix.wavstudio")) {
											foundProcess = true;
											break;
										}
									}
								}
							} catch (Exception exception) {
								ErrorLogger.report(exception, "gaiu487h42f");
							}
							if (!foundProcess) {
								Intent intent = new Intent(appContext, WidgetActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								appContext.startActivity(intent);
							}
						}
						// The recording flag is set before the service starts, so a second tap
						// while it starts up falls into the already-recording check.
						AudioState.recording = true;
						WidgetRecordingService.callback = new PlaybackCommand(appContext, 0);
						WidgetRecordingService.serviceIntent = new Intent(appContext, WidgetRecordingService.class);
						// On API 26 and above the service has to be started as a foreground
						// service.
						if (Build.VERSION.SDK_INT >= 26) {
							NotificationHelper.startForegroundService(appContext, WidgetRecordingService.serviceIntent);
						} else {
							appContext.startService(WidgetRecordingService.serviceIntent);
						}
					}
					RecorderWidget.timerVisible = true;
					// One delayed task runs at once and the other after 2 seconds; both are built
					// from this runnable, with indexes 0 and 1.
					handler.post(new DelayedRunnable(this, 0));
					handler.postDelayed(new DelayedRunnable(this, 1), 2000L);
				}
				return;
			}
			case 21:
			{
				Acceptor acceptor = (Acceptor) target;
				// Hands the payload to the target acceptor.
				acceptor.accept(payload);
				return;
			}
			case 22:
			{
				AnimationHost host = (AnimationHost) payload;
				ArrayList items = host.items;
				BrowserRecord record = (BrowserRecord) target;
				// The view is removed only while the record is still in the host's list, which
				// guards against a stale removal.
				if (items.contains(record))
				{
					int index = record.index;
					record.browser.container.removeViewAt(index);
				}
				return;
			}
			case 23:
			{
				BundledSwipeDismissBehavior behavior = (BundledSwipeDismissBehavior) payload;
				DragHelper dismissHelper = behavior.a;
				// Keeps reposting itself on the next animation frame for as long as the drag
				// helper reports that it is still settling.
				if (dismissHelper != null && dismissHelper.settle())
				{
					View view = (View) target;
					WeakHashMap viewMap = ViewCompatHelper.animatorMap;
					view.postOnAnimation(this);
					return;
				}
				return;
			}
			case 24:
			{
				AudioDecoder source = (AudioDecoder) payload;
				// Both posts go to the same handler, so the target runs before the refresh task.
				source.handler.post((Runnable) target);
				source.handler.post(source.activity.refreshTask);
				return;
			}
			case 25:
			{
				WorkerHolder holder = (WorkerHolder) payload;
				ListenableFutureResult future = holder.future;
				ListenableWorker worker = holder.worker;
				WorkEntry spec = holder.workSpec;

				try {
					ListenableFutureResult setFuture = (ListenableFutureResult) target;
					ForegroundDetails info = (ForegroundDetails) setFuture.get();
					// A null result is treated as a failure and turned into an exception, which
					// the catch below passes to the future.
					if (info == null) {
						String message = "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo";
						throw new IllegalStateException(message);
					}
					Logger2.getInstance().log(WorkerHolder.TAG, "Updating notification for " + spec.workerClassName);
					// The worker is marked as running in the foreground before the notification
					// update is queued.
					worker.setRunInForeground(true);
					ForegroundNotifier updater = holder.updater;
					Context context = holder.context;
					UUID workId = worker.getId();
					ListenableFutureResult updateTask = new ListenableFutureResult();
					TaskExecutorFactory executorFactory = updater.taskExecutor;
					NotificationTask task = new NotificationTask(updater, updateTask, workId, info, context, 2);
					EventBuilder eventBuilder = (EventBuilder) executorFactory;
					eventBuilder.execute(task);
					// The outer future is completed with the update task, so its result follows
					// that task rather than the foreground details.
					future.complete(updateTask);
				}
				catch (Throwable throwable)
				{
					// Any throwable, including a failure of the set future itself, becomes the
					// outer future's failure.
					future.setFailure(throwable);
				}
				return;
			}
			case 26:
			{
				handleSignInResult();
				return;
			}
			case 27:
			{
				SafeTaskHolder holder = (SafeTaskHolder) target;
				SessionStats stats = (SessionStats) payload;
				int sdk = DeviceInfo.sdkLevel;
				StatsReporter reporter = ((VideoSurfaceCallback) holder.callback).owner.reporter;
				// Records an event under code 25 with the session stats, then flushes the reporter
				// at once.
				reporter.record(25, stats);
				reporter.flush();
				return;
			}
			case 28:
			{
				ResponseCallback context = (ResponseCallback) target;
				LaunchOptions callback = (LaunchOptions) payload;
				ResponseStatus status = BillingResultFactory.DEFAULT_RESULT;
				// Logs the event with the default result, then reports that result to the callback
				// with an empty list.
				context.logEvent(24, 9, status);
				Status2 emptyList = ImmutableArrayBase.emptyValue;
				callback.notifyResult(status, ImmutableObjectArray.EMPTY);
				return;
			}
			default:
			{
				SampleProcessor processor = (SampleProcessor) target;
				SampleEntryHolder[] array = (SampleEntryHolder[]) payload;
				SampleEntryHolder holder = array[0];
				// A null first element is ignored. Otherwise the entry goes to the front of the
				// queue while holding the queue's lock.
				if (holder != null) {
					SampleQueue queue = processor.queue;
					SampleEntry entry = CompatUtils.toSampleEntry(holder);
					synchronized (queue) {
						queue.entries.addFirst(entry);
					}
				}
				return;
			}
		}
	}

	/**
	 * Takes target first and payload last.
	 */
	public ActionRunnable(Object target, int kind, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	/**
	 * Takes payload first, then target and kind; the boolean is not used.
	 */
	public ActionRunnable(Object payload, Object target, int kind, boolean obj) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	@Override
	public String toString()
	{
		// Only kind 0 gets a custom description, built by linking the payload as a value node onto
		// a builder named after this class.
		switch (kind)
		{
			case 0:
			{
				TaskExecutorImpl builder = new TaskExecutorImpl(ActionRunnable.class.getSimpleName());
				Initializable initializable = (Initializable) payload;
				SafeTaskHolder node = new SafeTaskHolder(16, false);
				((SafeTaskHolder) builder.tail).next = node;
				builder.tail = node;
				node.value = initializable;
				return builder.toString();
			}
			default:
				return super.toString();
		}
	}

	/**
	 * Fixes the kind to 23, the branch that keeps reposting on animation frames until the drag
	 * helper stops settling.
	 */
	public ActionRunnable(SwipeDismissBehavior behavior, View view, boolean obj) {
		this.kind = 23;
		this.payload = behavior;
		this.target = view;
	}

	/**
	 * Releases session.gate on both the success path and the failure path, so the gate is released
	 * exactly once per call.
	 */
	private void handleSignInResult() {
		SignInSession session = (SignInSession) payload;
		zak response = (zak) target;
		ConnectionResult connectionResult = response.b;
		// A zero value in the outer result's checked field leads into the resolve step; any other
		// value fails the connection manager with that same result.
		if (connectionResult.b == 0)
		{
			zav resolveResponse = response.c;
			Checks.checkNotNull(resolveResponse);
			ConnectionResult resolveConnectionResult = resolveResponse.c;
			// A non-zero value in the resolve step's result fails the manager with that result,
			// and the accessor is not installed.
			if (resolveConnectionResult.b != 0)
			{
				String msg = String.valueOf(resolveConnectionResult);
				Exception exception = new Exception();
				Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(msg), exception);
				session.connectionManager.fail(resolveConnectionResult);
				session.gate.release();
				return;
			}

			SignInSession.Connection manager = session.connectionManager;
			IBinder binder = resolveResponse.b;
			AccountAccessor accessor;
			if (binder == null) {
				accessor = null;
			} else {
				int stubId = AccessorStub.id;
				// If the binder lives in this process, its local interface is used directly;
				// otherwise a proxy is built around the binder with the same descriptor.
				IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
				if (iinterface instanceof AccountAccessor) {
					accessor = (AccountAccessor) iinterface;
				} else {
					accessor = new AccountAccessProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
				}
			}

			Set scopes = session.scopes;
			// A missing accessor or missing scopes fail the connection with a new ConnectionResult
			// built from code 4.
			if (accessor == null || scopes == null) {
				Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
				manager.fail(new ConnectionResult(4));
			} else {
				manager.accessor = accessor;
				manager.scopes = scopes;
				// The remote service is requested only once the manager is connected; otherwise
				// the accessor and scopes are just stored on the manager.
				if (manager.connected) {
					ServiceBroker apiClient = (ServiceBroker) manager.client;
					apiClient.getRemoteService(accessor, scopes);
				}
			}
		}
		else
		{
			session.connectionManager.fail(connectionResult);
		}

		session.gate.release();
	}
}
