/*
 * Runs one of many unrelated background or main-thread jobs, chosen by an integer kind and fed by
 * three untyped argument slots that the constructors fill. run() switches on the kind and casts
 * the slots to whatever that branch expects, so the objects placed in the slots must match the
 * kind they are paired with. The jobs include toggling constraint proxy components, playing back
 * or recording audio to WAV or MP3, worker result bookkeeping, overlay binder transactions,
 * cookie, consent and script handling, and forwarding media events. Larger branches are split into
 * private helper methods, and many branches hand their outcome onward by posting to a Handler, an
 * executor or a callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;


import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.formats.LameMp3;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;
import io.pellalix.wavstudio.usb.UsbMicrophone;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher2 implements Runnable {
	/**
	 * Selects the branch of run(); values 0 to 28 have their own case and any other value falls
	 * through to the default media event dispatch.
	 */
	public final int kind;
	/**
	 * The three slots are untyped; each branch casts them to its own types, so pairing a kind with
	 * the wrong contents fails with ClassCastException only when run() executes.
	 */
	public Object second;
	public Object first;
	public Object third;

	/**
	 * Leaves all three slots null; every branch of run() reads at least one slot, so callers must
	 * assign them before the task runs.
	 */
	public TaskDispatcher2(final int kind) {
		this.kind = kind;
	}

	/**
	 * Wires the kind 13 branch, which reads the wrapper's request and runs it with the context and
	 * callback.
	 */
	public TaskDispatcher2(final Context context, final AdCallbackWrapper wrapper, final Callback callback) {
		this.kind = 13;
		this.second = context;
		this.first = wrapper;
		this.third = callback;
	}

	/**
	 * Stores the view, holder and animator that the kind 10 branch uses to apply a transition and
	 * then start the animator.
	 */
	public TaskDispatcher2(final View view, final AnimationOwner owner, final SafeTaskHolder holder, final ValueAnimator animator) {
		this.kind = 10;
		this.first = view;
		this.second = holder;
		this.third = animator;
	}

	public TaskDispatcher2(final Object first, final Object second, final Object third, final int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Same slots as the four-argument constructor but taken in the order third, first, second; the
	 * boolean only selects this overload.
	 */
	public TaskDispatcher2(final Object third, final Object first, final Object second, final int kind, final boolean flag) {
		this.kind = kind;
		this.third = third;
		this.first = first;
		this.second = second;
	}

	/**
	 * Kind 16; the value callback is created here with a reference to this task, so the script
	 * result reaches the listener through it.
	 */
	public TaskDispatcher2(final ScriptHolder holder, final ScriptListener scriptListener, final WebView webView, final boolean flag) {
		this.kind = 16;
		this.second = webView;
		this.third = holder;
		this.first = new ScriptValueCallback(this, scriptListener, webView, flag);
	}

	/**
	 * Waits on the worker's future and records its result on the wrapper; the future must already
	 * be complete or get() blocks this thread.
	 */
	private void handleWorkResult() {
		final String workName = (String)this.second;
		final WorkerWrapper workerWrapper = (WorkerWrapper)this.third;
		try {
			final WorkerResult value = (WorkerResult)((ListenableFutureResult)this.first).get();
			// A null result is logged as a failure and leaves workerWrapper.result unchanged.
			if (value == null) {
				Logger2.get().error(WorkerWrapper.TAG, workerWrapper.workSpec.id + " returned a null result. Treating it as a failure.");
			} else {
				Logger2.get().info(WorkerWrapper.TAG, String.format("%s returned a %s result.", workerWrapper.workSpec.id, value));
				workerWrapper.result = value;
			}
		}
		catch (CancellationException ex) {
			Logger2.get().warning(WorkerWrapper.TAG, workName + " was cancelled", ex);
		}
		catch (InterruptedException | ExecutionException ex2) {
			Logger2.get().error(WorkerWrapper.TAG, workName + " failed because it threw an exception/error", ex2);
		}
		finally {
			// The wrapper is released in every outcome, including cancellation and errors, so it
			// never stays held after this method.
			workerWrapper.release();
		}
	}

	/**
	 * Delivers a response or an error to the delivery object, marks it intermediate or finished,
	 * then runs the optional follow-up runnable last.
	 */
	private void deliverResponse() {
		((ResponseDelivery)this.first).begin();
		final IntentBuilder intentBuilder = (IntentBuilder)this.second;
		final RequestError error = (RequestError)intentBuilder.error;
		// With no error the stored result is passed to postError; otherwise the error listener is
		// invoked with the error.
		if (error == null) {
			((ResponseDelivery)this.first).postError(intentBuilder.result);
		}
		else {
			final ResponseDelivery delivery = (ResponseDelivery)this.first;
			ErrorListener errorListener;
			// The listener is read under the delivery lock but invoked outside it, so the callback
			// never runs while the lock is held.
			synchronized (delivery.lock) {
				errorListener = delivery.errorListener;
			}
			errorListener.onError(error);
		}
		// An intermediate response keeps the delivery open; any other response finishes it with
		// "done".
		if (((IntentBuilder)this.second).intermediate) {
			((ResponseDelivery)this.first).markIntermediate("intermediate-response");
		}
		else {
			((ResponseDelivery)this.first).finish("done");
		}
		final Runnable onDelivered = (Runnable)this.third;
		if (onDelivered != null) {
			onDelivered.run();
		}
	}

	/**
	 * Runs a named action with JSON arguments against each listener in turn until one reports that
	 * it handled it.
	 */
	private void runConsentAction() {
		final String s = (String)this.first;
		if (TextUtils.isEmpty((CharSequence)s)) {
			Log.d("UserMessagingPlatform", "Error on action: empty action name");
			return;
		}
		final String s2 = (String)this.second;
		// Action names are lowercased, so "Close" and "close" reach listeners as the same action.
		final String lowerCase = s.toLowerCase();
		JSONObject json;
		// Missing or empty arguments become an empty JSON object; arguments that fail to parse
		// abort the action after logging.
		if (TextUtils.isEmpty((CharSequence)s2)) {
			json = new JSONObject();
		}
		else {
			try {
				json = new JSONObject(s2);
			}
			catch (JSONException ex3) {
				Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + s2);
				return;
			}
		}
		final ConsentActionListener[] array = (ConsentActionListener[])this.third;
		Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + json.toString());
		// Each listener runs the action on its own executor while this thread blocks on the
		// result; the first true stops the loop, and a failure or interruption moves on to the
		// next listener. An empty listener array does nothing.
		for (int length = array.length, i = 0; i < length; ++i) {
			final ConsentActionListener consentActionListener = array[i];
			final FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new ActionCall(consentActionListener, lowerCase, json, 3));
			consentActionListener.getExecutor().execute(futureTask);
			try {
				if (futureTask.get()) {
					return;
				}
			}
			catch (ExecutionException ex) {
				Log.d("UserMessagingPlatform", ArrayUtils2.join("Failed to run Action[", lowerCase, "]: "), ex.getCause());
			}
			catch (InterruptedException ex2) {
				Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", (Throwable)ex2);
			}
		}
	}

	private void requestWithTimeout() {
		final RequestFlow requestFlow = (RequestFlow)this.first;
		final RequestData requestData = (RequestData)this.second;
		final ResponseData responseData = (ResponseData)this.third;
		// The client request is wrapped so it fails after responseData.timeoutSeconds seconds,
		// with the timeout tracked on the flow's timeout executor.
		final ListenableResult withTimeout = MiscUtils.withTimeout(requestFlow.client.request(requestData, responseData), responseData.timeoutSeconds, TimeUnit.SECONDS, requestFlow.timeoutExecutor);
		final DeferredTask onDone = new DeferredTask(13, requestFlow);
		// Completion, whether success, failure or timeout, runs a deferred task of kind 13 for the
		// flow on the callback executor.
		withTimeout.addListener(new ActionRunnable(withTimeout, 0, onDone), requestFlow.callbackExecutor);
	}

	/**
	 * Sends a one-way dismiss transaction to the overlay service, first dispatching events to the
	 * session and window handles.
	 */
	private void dismissOverlay() {
		final OverlayManager overlayManager = (OverlayManager)this.first;
		final DismissArgs dismissArgs = (DismissArgs)this.second;
		final ResultSink resultSink = (ResultSink)this.third;
		final String callerPackage = overlayManager.callerPackage;
		try {
			final BinderHolder binderHolder = overlayManager.binderHolder;
			if (binderHolder == null) {
				throw null;
			}
			final OverlayBinder service = (OverlayBinder)binderHolder.service;
			// If no service binder is connected yet, nothing is sent and the result sink is never
			// called from here.
			if (service == null) {
				return;
			}
			final Bundle bundle = new Bundle();
			bundle.putString("callerPackage", callerPackage);
			OverlayManager.dispatchEvent(dismissArgs.sessionHandle, new OverlayEvent(6, bundle));
			OverlayManager.dispatchEvent(dismissArgs.windowHandle, new OverlayEvent(7, bundle));
			final OverlayCallback callback = new OverlayCallback(overlayManager, resultSink);
			final BaseProxy proxy = (OverlayServiceProxy)service;
			final Parcel parcel = proxy.obtainData();
			ParcelHelper.writeBundle(parcel, bundle);
			ParcelHelper.writeBinder(parcel, callback);
			// One-way transaction code 2 carries the bundle and a callback binder that later
			// reports to the result sink.
			proxy.transactOneway(parcel, 2);
		}
		catch (RemoteException ex) {
			OverlayManager.LOG.error(ex, "dismiss overlay display from: %s", callerPackage);
		}
	}

	/**
	 * Sends a one-way show transaction to the overlay service with the caller package, window
	 * token and layout settings.
	 */
	private void showOverlay() {
		final OverlayManager overlayManager = (OverlayManager)this.first;
		final ShowArgs showArgs = (ShowArgs)this.second;
		final ResultSink resultSink = (ResultSink)this.third;
		final String callerPackage = overlayManager.callerPackage;
		try {
			final BinderHolder binderHolder = overlayManager.binderHolder;
			if (binderHolder == null) {
				throw null;
			}
			final OverlayBinder service = (OverlayBinder)binderHolder.service;
			if (service == null) {
				return;
			}
			final Bundle bundle = new Bundle();
			bundle.putString("callerPackage", callerPackage);
			bundle.putBinder("windowToken", showArgs.windowToken);
			// The same Bundle instance is handed to every event and then to the parcel, so keys
			// added after a dispatch also appear in the bundle that event holds.
			OverlayManager.dispatchEvent(showArgs.windowHandle, new OverlayEvent(8, bundle));
			bundle.putInt("layoutGravity", showArgs.gravity);
			bundle.putFloat("layoutVerticalMargin", showArgs.verticalMargin);
			bundle.putInt("displayMode", 0);
			bundle.putInt("triggerMode", 0);
			bundle.putInt("windowWidthPx", showArgs.width);
			OverlayManager.dispatchEvent(null, new OverlayEvent(1, bundle));
			OverlayManager.dispatchEvent(null, new OverlayEvent(2, bundle));
			OverlayManager.dispatchEvent(showArgs.sessionHandle, new OverlayEvent(3, bundle));
			OverlayManager.dispatchEvent(null, new OverlayEvent(4, bundle));
			bundle.putBoolean("stableSessionToken", true);
			final OverlayCallback callback = new OverlayCallback(overlayManager, resultSink);
			final BaseProxy proxy = (OverlayServiceProxy)service;
			final Parcel parcel = proxy.obtainData();
			// Parcel order is caller package, bundle, then callback binder, sent with transaction
			// code 1.
			parcel.writeString(callerPackage);
			ParcelHelper.writeBundle(parcel, bundle);
			ParcelHelper.writeBinder(parcel, callback);
			proxy.transactOneway(parcel, 1);
		}
		catch (RemoteException ex) {
			OverlayManager.LOG.error(ex, "show overlay display from: %s", callerPackage);
		}
	}

	/**
	 * Serves a cookie request from the cache when possible, otherwise queues it under a key for
	 * later delivery.
	 */
	private void queueCookieRequest() {
		final CookieRegistry cookieRegistry = (CookieRegistry)this.first;
		final Object target = this.second;
		final Pair request = (Pair)this.third;
		final HashMap cache = cookieRegistry.cache;
		boolean acceptsThirdParty = false;
		// The key is whether third-party cookies are accepted for the target; a non-WebView target
		// or a missing CookieManager yields false.
		if (target instanceof WebView) {
			AppContext.instance.cookieHelper.getClass();
			final CookieManager manager = CookieHelper.get();
			if (manager != null) {
				acceptsThirdParty = manager.acceptThirdPartyCookies((WebView)target);
			}
		}
		final HashMap registry = cookieRegistry.registry;
		final Boolean key = acceptsThirdParty;
		// A cached entry whose expiry is still ahead of the current time is delivered at once and
		// nothing is queued.
		final CookieEntry cookieEntry = (CookieEntry)registry.get(key);
		if (cookieEntry != null) {
			AppContext.instance.clock.getClass();
			final long currentTimeMillis = System.currentTimeMillis();
			// a cached entry that has not expired yet is delivered right away
			if (cookieEntry.expires > currentTimeMillis) {
				cookieRegistry.deliver(cookieEntry, request, true);
				return;
			}
		}
		// Missing or expired entries queue the request; the list for the key is created on first
		// use and later requests are appended in arrival order.
		List list = (List)cache.get(key);
		if (list == null) {
			list = new ArrayList<>();
			cache.put(key, list);
		}
		list.add(request);
	}

	/**
	 * Refreshes the queue tracker from a new period snapshot and recomputes the current entry if
	 * none is set.
	 */
	private void updateQueue() {
		final QueueUpdateSource source = (QueueUpdateSource)this.first;
		final QueueSnapshot snapshot = (QueueSnapshot)this.second;
		final MediaRequest readingRequest = (MediaRequest)this.third;
		final EventEmitter emitter = source.emitter;
		final PeriodList periods = snapshot.periods();
		final PlayerHandle player = emitter.player;
		// getClass() throws NullPointerException when the value is null, so these calls act as
		// null checks before the fields are used.
		player.getClass();
		final QueueTracker tracker = emitter.queueTracker;
		tracker.getClass();
		tracker.queue = ImmutablePeriodList.copyOf(periods);
		// Only a non-empty snapshot updates the playing and reading entries; an empty one keeps
		// their previous values.
		if (!periods.isEmpty()) {
			tracker.playing = (MediaRequest)periods.get(0);
			readingRequest.getClass();
			tracker.reading = readingRequest;
		}
		// The current entry is recomputed only while unset, so an existing value survives queue
		// updates.
		if ((MediaRequest)tracker.current == null) {
			tracker.current = QueueTracker.findCurrent(player, (ImmutablePeriodList)tracker.queue, (MediaRequest)tracker.playing, (PeriodInfo)tracker.period);
		}
		tracker.updateTimelines(player.getCurrentTimeline());
	}

	/**
	 * Dispatches on kind; each case returns after its work, so no branch falls through to the
	 * next.
	 */
	@Override
	public void run() {
		// Used only by kind 18 as the third-party cookie flag when no CookieManager is available.
		boolean defaultAccept = false;
		switch (this.kind) {
			// Enables or disables the four constraint proxy components from intent extras, each
			// defaulting to false when absent.
			case 0: {
				final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.third;
				final Context context = (Context)this.second;
				final Intent intent = (Intent)this.first;
				try {
					final boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
					final boolean booleanExtra1 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
					final boolean booleanExtra2 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
					final boolean booleanExtra3 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
					Logger2.get().info(ConstraintProxyUpdateReceiver.a, "Updating proxies: BatteryNotLowProxy enabled (" + booleanExtra + "), BatteryChargingProxy enabled (" + booleanExtra1 + "), StorageNotLowProxy (" + booleanExtra2 + "), NetworkStateProxy enabled (" + booleanExtra3 + ")");
					ComponentEnabler.setEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, booleanExtra);
					ComponentEnabler.setEnabled(context, ConstraintProxy.BatteryChargingProxy.class, booleanExtra1);
					ComponentEnabler.setEnabled(context, ConstraintProxy.StorageNotLowProxy.class, booleanExtra2);
					ComponentEnabler.setEnabled(context, ConstraintProxy.NetworkStateProxy.class, booleanExtra3);
				}
				finally {
					// finish() in finally completes the broadcast even when enabling a component
					// throws.
					pendingResult.finish();
				}
				return;
			}
			// Plays the selected track's range from its file through a new AudioTrack, processing
			// each chunk on the way, then posts the completion task.
			case 1: {
				final PlaybackHolder player = (PlaybackHolder)this.third;
				final AudioDecoder trackProvider = (AudioDecoder)this.first;
				final Runnable completionTask = (Runnable)this.second;
				final AudioEffect processor = player.processor;
								final AudioFocusHolder focusHolder = player.focusHolder;
				final AudioObject audio = trackProvider.getSelectedTrack().audio;
				AudioTrack track = null;
				RandomAccessFile file = null;
				try {
					final AudioManager audioManager = (AudioManager)focusHolder.primary;
					final AudioManager.OnAudioFocusChangeListener focusListener = (AudioManager.OnAudioFocusChangeListener)focusHolder.secondary;
					if (audioManager != null) {
						// Requests focus on the music stream with a gain request; the listener is
						// abandoned again on both exit paths.
						audioManager.requestAudioFocus(focusListener, 3, 1);
					}
					final int sampleRate = FileUtils.getSampleRate();
					// Stereo output with 16-bit PCM in streaming mode, sized to the platform's
					// minimum buffer.
					final int bufferSize = AudioTrack.getMinBufferSize(sampleRate, 12, 2);
					final byte[] silence = new byte[bufferSize];
					track = new AudioTrack(3, sampleRate, 12, 2, bufferSize, 1);
					final PeakLimiter limiter = new PeakLimiter(audio.getSampleCount());
					file = new RandomAccessFile(audio.inputFile, "r");
					final int sourceRate = audio.getSampleCount();
					final int sourceChannels = audio.getChannels();
					// Resampling ratio is the output rate divided by audio.getSampleCount(); for
					// example 48000 over 24000 gives 2.0.
					final double ratio = (double)sampleRate / audio.getSampleCount();
					final Resampler resampler = new Resampler(sourceRate, sourceChannels, ratio);
					track.play();
					// A buffer of silence is written before the first chunk and again after the
					// last.
					track.write(silence, 0, silence.length);
					player.playing = true;
					// Chunks are four processing blocks long but never longer than the file; a
					// block size of 1024 gives 4096 bytes.
					final int chunkSize = (int)Math.max(0L, Math.min(processor.getBlockSize() * 4, file.length()));
					byte[] chunk = new byte[chunkSize];
					final TrackWrapper wrapper = trackProvider.getSelectedTrack();
					final SelectionRange selection = WaveformView.viewport;
					double seekPosition;
					// With an active selection playback starts at its start; otherwise it starts
					// at the cursor.
					if (selection.active) {
						seekPosition = selection.start;
					} else {
						seekPosition = selection.cursor;
					}
					file.seek(trackProvider.toSamples(wrapper, seekPosition));
					final TrackWrapper wrapper1 = trackProvider.getSelectedTrack();
					double startPosition;
					if (selection.active) {
						startPosition = selection.start;
					} else {
						startPosition = selection.cursor;
					}
					final long startByte = trackProvider.toSamples(wrapper1, startPosition);
					double endPosition;
					if (selection.active) {
						endPosition = selection.end;
					} else {
						endPosition = 1.0;
					}
					// Bytes to play run from the start offset to the selection end, or to position
					// 1.0 when no selection is active.
					long remaining = trackProvider.toSamples(wrapper1, endPosition) - startByte;
					// Clearing player.playing from another thread stops the loop after the current
					// chunk.
					while (remaining > 0L && player.playing) {
						// While paused the thread polls every 100 ms instead of reading.
						while (player.paused) {
							Thread.sleep(100L);
						}
						// The last chunk shrinks to the bytes left, so playback never reads past
						// the end offset.
						if (remaining < chunkSize) {
							chunk = new byte[(int)remaining];
						}
						remaining -= (long)file.read(chunk);
						final int bitDepth = audio.bitsPerSample;
						final int channels = audio.getChannels();
						final boolean processing = player.processingEnabled;
						float[] samples = SampleConverter.bytesToFloats(chunk, bitDepth);
						if (processing) {
							samples = processor.process(samples);
						}
						limiter.limit(samples);
						// Processed samples are resampled, converted to two channels and packed as
						// 16-bit bytes to match the track format.
						final byte[] output = SampleConverter.floatsToBytes(SampleConverter.convertChannels(resampler.process(samples), channels, 2), 16);
						track.write(output, 0, output.length);
					}
					track.write(silence, 0, silence.length);
					track.stop();
					track.flush();
					track.release();
					player.playing = false;
					file.close();
					final AudioManager focusManager = (AudioManager)focusHolder.primary;
					if (focusManager != null) {
						focusManager.abandonAudioFocus(focusListener);
					}
				}
				catch (Exception e) {
					// On failure the track is released, the file closed and focus abandoned; the
					// completion task is still posted below.
					ErrorLogger.report(e, "butn3hc");
					player.playing = false;
					if (track != null) {
						track.release();
					}
					if (file != null) {
						try {
							file.close();
						}
						catch (IOException closeEx) {}
					}
					final AudioManager focusManager = (AudioManager)focusHolder.primary;
					if (focusManager != null) {
						focusManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)focusHolder.secondary);
					}
				}
				// Completion is posted on the player's handler whether playback ended normally or
				// with an exception.
				player.handler.post(completionTask);
				return;
			}
			case 2: {
				final PurchaseHandler purchaseHandler = (PurchaseHandler)this.third;
				// Delivery and acknowledgement happen only when the trimmed response equals "111"
				// ignoring case.
				if (((StringBuilder)((HttpRequest)this.first).response).toString().trim().equalsIgnoreCase("111")) {
					purchaseHandler.deliver(purchaseHandler.handler, (String)this.second);
					purchaseHandler.acknowledgePurchase(null);
				}
				return;
			}
			case 3: {
				final Handler handler = (Handler)this.first;
				// Counts finished loader threads in a shared static field; only the call that
				// brings the count to threadCount cancels the pending runnable and posts the final
				// one. With a count of 4, only the fourth call posts it.
				if (++WaveformView.loadedCount == WaveformView.threadCount) {
					handler.removeCallbacks((ActionRunnable)this.second);
					handler.post((Runnable)this.third);
				}
				return;
			}
			case 4: {
				boolean needsReschedule = true;
				try {
					// If the future fails or is interrupted, needsReschedule stays true.
					needsReschedule = (Boolean)((ListenableFutureResult)this.third).get();
				}
				catch (InterruptedException | ExecutionException e) {}
				((ExecutionListener)this.first).onExecuted((String)this.second, needsReschedule);
				return;
			}
			case 5: {
				// Records audio into the given file, as WAV or MP3 depending on its extension,
				// from a USB microphone when one is present or from the platform recorder
				// otherwise.
				final RecordActivityHolder finishedTask = (RecordActivityHolder)this.second;
				final RecorderController recorderController = (RecorderController)this.third;
				final File file = (File)this.first;
				if (!file.exists()) {
					try {
						file.createNewFile();
					}
					catch (Exception ex2) {
						ErrorLogger.report(ex2, "suh37fh32");
					}
				}
				final RecordActivity activity = recorderController.activity;
				final Handler handler = recorderController.handler;
				final RecordActivity activity2 = recorderController.activity;
				recording: {
					// Connection failure breaks out of the labelled block, skipping all file
					// writing and the stopped callback, but active is still cleared.
					if (UsbDriverDetector.findUsbAudioDevice(activity) != null) {
						final UsbMicrophone usbMic = recorderController.usbMic;
						AudioTrack monitorTrack = null;
						RandomAccessFile randomAccessFile = null;
						LameMp3 lameMp3 = null;
						try {
							if (!usbMic.connectDevice(activity2)) {
								break recording;
							}
							recorderController.recording = true;
							final boolean isMp3 = file.getName().endsWith(".mp3");
							recorderController.bytesWritten = 0L;
							final PeakLimiter peakLimiter = new PeakLimiter(usbMic.rateStatus);
							final int sampleRate = usbMic.rateStatus;
							final int channelCount = usbMic.channelCount;
							final int bitResolution = usbMic.bitResolution;
							final PlaybackParams session = FileUtils.createAudioTrack(activity2, false);
							monitorTrack = (AudioTrack)session.track;
							final int outputRate = session.sampleRate;
							final Resampler resampler = new Resampler(sampleRate, channelCount, (double)outputRate / sampleRate);
							randomAccessFile = new RandomAccessFile(file, "rw");
							lameMp3 = new LameMp3();
							// For MP3 the RandomAccessFile is closed again because LAME writes to
							// the path itself.
							if (!isMp3) {
								// room for the WAV header, written once the length is known
								randomAccessFile.write(new byte[44]);
							}
							else {
								randomAccessFile.close();
								lameMp3.nativeOpenStream(file.getAbsolutePath(), sampleRate, channelCount);
							}
							// Samples from the USB stream are written by the callback; the header
							// and cleanup below run once startStreaming returns.
							usbMic.startStreaming(new RecordingCallback(recorderController, session, channelCount, bitResolution, resampler, isMp3, randomAccessFile, sampleRate, peakLimiter, lameMp3));
							usbMic.disconnectDevice();
							if (!isMp3) {
								randomAccessFile.seek(0L);
								// The header is written over the 44 reserved bytes; its data
								// length is the file length minus 44, so a 88244-byte file records
								// 88200 data bytes.
								randomAccessFile.write(WavHeader.build((int)randomAccessFile.length() - 44, sampleRate, channelCount, bitResolution));
								randomAccessFile.close();
							}
							else {
								lameMp3.nativeCloseStream();
							}
							lameMp3 = null;
							// Play state 1 is PLAYSTATE_STOPPED; the monitor track is stopped and
							// released only if it is in another state.
							if (monitorTrack.getPlayState() != 1) {
								monitorTrack.stop();
								monitorTrack.release();
							}
							recorderController.onRecordingStopped();
							recorderController.progress = 0.0F;
							handler.post(finishedTask);
						}
						catch (Exception ex) {
							ErrorLogger.report(ex, "sg8j4hvr2");
							if (randomAccessFile != null) {
								try {
									randomAccessFile.close();
								}
								catch (IOException closeEx) {}
							}
							if (lameMp3 != null && file.getName().endsWith(".mp3")) {
								lameMp3.nativeCloseStream();
							}
							if (monitorTrack != null) {
								monitorTrack.release();
							}
						}
						// Runs after both the success and the exception path of the USB branch.
						recorderController.onRecordingStopped();
					}
					else {
						AudioRecord audioRecord = null;
						AudioTrack monitorTrack = null;
						RandomAccessFile randomAccessFile = null;
						LameMp3 lameMp3 = null;
						try {
							// The loop below runs until recorderController.recording is cleared
							// from another thread.
							recorderController.recording = true;
							final boolean isMp3 = file.getName().endsWith(".mp3");
							final RecordingSession dataSource = FileUtils.createAudioRecorder(activity2);
							final int bytesPerSample = dataSource.bytesPerSample;
							audioRecord = (AudioRecord)dataSource.recorder;
							final int channels = dataSource.channels;
							final int sampleRate = dataSource.sampleRate;
							final boolean floatMode = dataSource.floatMode;
							final PlaybackParams session = FileUtils.createAudioTrack(activity2, true);
							monitorTrack = (AudioTrack)session.track;
							if (!isMp3) {
								randomAccessFile = new RandomAccessFile(file, "rw");
								// room for the WAV header, written once the length is known
								randomAccessFile.write(new byte[44]);
								lameMp3 = null;
							}
							else {
								lameMp3 = new LameMp3();
								lameMp3.nativeOpenStream(file.getAbsolutePath(), sampleRate, channels);
								randomAccessFile = null;
							}
							recorderController.bytesWritten = 0L;
							float[] floatBuffer;
							byte[] byteBuffer;
							// Float mode reads into a float buffer and byte mode into a byte
							// buffer; only one of them is allocated.
							if (floatMode) {
								floatBuffer = new float[dataSource.floatLength];
								byteBuffer = null;
							}
							else {
								byteBuffer = new byte[dataSource.byteLength];
								floatBuffer = null;
							}
							final PeakLimiter peakLimiter = new PeakLimiter(sampleRate);
							audioRecord.startRecording();
							while (recorderController.recording) {
								int read;
								if (floatMode) {
									// Float reads return a sample count, converted to bytes by
									// bytesPerSample; 1024 floats at 4 bytes each count as 4096.
									read = AudioReader.readFloats(audioRecord, floatBuffer, floatBuffer.length) * bytesPerSample;
								}
								else {
									read = audioRecord.read(byteBuffer, 0, byteBuffer.length);
								}
								// Negative results are read errors; the loop skips them and keeps
								// reading.
								if (read < 0) {
									continue;
								}
								// while paused, recorded data is discarded
								if (recorderController.paused) {
									continue;
								}
								// Monitoring starts the track on first use; play state 3 is
								// PLAYSTATE_PLAYING.
								if (recorderController.monitoring) {
									if (monitorTrack.getPlayState() != 3) {
										monitorTrack.play();
									}
									if (!floatMode) {
										monitorTrack.write(byteBuffer, 0, byteBuffer.length);
									}
									else {
										monitorTrack.write(floatBuffer, 0, floatBuffer.length, 0);
									}
								}
								// Only data read while not paused is counted, so bytesWritten and
								// progress exclude paused time.
								recorderController.bytesWritten += (long)read;
								// MP3 frames get gain and limiting before feeding the encoder; a
								// false return from the encoder ends the recording loop.
								if (isMp3) {
									float[] samples;
									if (floatMode) {
										samples = floatBuffer;
									}
									else {
										samples = SampleConverter.bytesToFloats(byteBuffer, dataSource.bitDepth);
									}
									peakLimiter.limitWithGain(samples, recorderController.gain);
									final View visualizer = recorderController.visualizer;
									if (visualizer != null) {
										((PlotRenderer)visualizer).configure(samples.length / channels, channels, sampleRate);
										((PlotRenderer)recorderController.visualizer).setData(samples);
									}
									if (!lameMp3.nativeFeedStream(samples, samples.length)) {
										break;
									}
								}
								else {
									try {
										if (floatMode) {
											final int rate = dataSource.sampleRate;
											final int channelCount = dataSource.channels;
											final int bitDepth = dataSource.bitDepth;
											final float gain = recorderController.gain;
											final View visualizer = recorderController.visualizer;
											peakLimiter.limitWithGain(floatBuffer, gain);
											if (visualizer != null) {
												((PlotRenderer)visualizer).configure(floatBuffer.length / channelCount, channelCount, rate);
												((PlotRenderer)visualizer).setData(floatBuffer);
											}
											randomAccessFile.write(SampleConverter.floatsToBytes(floatBuffer, bitDepth));
										}
										else {
											final int rate = dataSource.sampleRate;
											final int channelCount = dataSource.channels;
											final int bitDepth = dataSource.bitDepth;
											randomAccessFile.write(SampleConverter.floatsToBytes(SampleConverter.decodeBytes(byteBuffer, rate, channelCount, bitDepth, recorderController.gain, peakLimiter, (PlotRenderer)recorderController.visualizer), bitDepth));
										}
									}
									catch (IOException ex) {
										ErrorLogger.report(ex, "ouhtouh3");
										// A write failure ends the loop, but the header is still
										// written and resources released after it.
										break;
									}
								}
								// Progress is seconds recorded: 352800 bytes with 2 channels, 2
								// bytes per sample and 44100 Hz gives 2.0.
								recorderController.progress = (float)(recorderController.bytesWritten / channels / bytesPerSample) / sampleRate;
							}
							if (!isMp3) {
								randomAccessFile.seek(0L);
								// Fills the 44 reserved bytes with a header whose data length is
								// the final file length minus 44.
								randomAccessFile.write(WavHeader.build((int)randomAccessFile.length() - 44, dataSource.sampleRate, dataSource.channels, dataSource.bitDepth));
								randomAccessFile.close();
							}
							else {
								lameMp3.nativeCloseStream();
								lameMp3 = null;
							}
							if (monitorTrack.getPlayState() != 1) {
								monitorTrack.stop();
								monitorTrack.release();
							}
							((AudioRecord)dataSource.recorder).stop();
							((AudioRecord)dataSource.recorder).release();
							// A Bluetooth microphone source also needs its Bluetooth link stopped
							// after recording.
							if (dataSource.micSource == MicSource.BLUETOOTH) {
								MiscUtils.stopBluetooth(activity2);
							}
							recorderController.onRecordingStopped();
							recorderController.progress = 0.0F;
							handler.post(finishedTask);
						}
						catch (Exception ex) {
							ErrorLogger.report(ex, "987sgkj5ju3");
							if (randomAccessFile != null) {
								try {
									randomAccessFile.close();
								}
								catch (IOException closeEx) {}
							}
							if (lameMp3 != null) {
								lameMp3.nativeCloseStream();
							}
							if (monitorTrack != null) {
								monitorTrack.release();
							}
							if (audioRecord != null) {
								audioRecord.release();
							}
						}
					}
				}
				// Cleared on every path that leaves the recording block, including a failed USB
				// connection and caught exceptions.
				recorderController.active = false;
				return;
			}
			case 6: {
				Object call = null;
				try {
					// A failing supplier leaves the result null; either way the acceptor is posted
					// to the handler with the result.
					call = ((ResultSupplier)this.first).call();
				}
				catch (Exception ex) {}
				final Acceptor acceptor = (Acceptor)this.second;
				((Handler)this.third).post(new ActionRunnable(acceptor, 21, call));
				return;
			}
			case 7:
				((ServiceHolder)this.first).registry.register((String)this.second, (ServiceListener)this.third);
				return;
			case 8: {
				// Looks up the record for the id in the second slot; records that are missing or
				// not runnable are ignored.
				final WorkRecord record = ((WorkDatabase)this.first).n().h((String)this.second);
				if (record != null && record.isRunnable()) {
					// Map, pending list and change callback are updated under one lock so
					// observers see both collections consistent.
					synchronized (((WorkTracker)this.third).lock) {
						((WorkTracker)this.third).workMap.put((String)this.second, record);
						((WorkTracker)this.third).pending.add(record);
						final WorkTracker workTracker = (WorkTracker)this.third;
						workTracker.callback.notifyChanged(workTracker.pending);
					}
				}
				return;
			}
			case 9: {
				final ExportState exportState = (ExportState)this.third;
				// Progress is rounded to the nearest percent: 0.374 gives 37 and 0.375 gives 38.
				final int percent = (int)(exportState.progress * 100.0 + 0.5);
				((LoadCallback)this.first).showProgress(((Context)this.second).getString(2131952058), percent);
				// Reposts itself every 50 ms, so progress keeps updating until this runnable is
				// removed from the handler.
				exportState.handler.postDelayed(this, 50L);
				return;
			}
			case 10:
				// The transition is applied before the animator starts so the animation runs from
				// the prepared state.
				ViewAnimations.applyTransition((View)this.first, (SafeTaskHolder)this.second);
				((ValueAnimator)this.third).start();
				return;
			case 11: {
				final ListenableFutureResult listenableFutureResult = (ListenableFutureResult)this.second;
				final WorkerWrapper workerWrapper = (WorkerWrapper)this.third;
				try {
					((ListenableResult)this.first).get();
					Logger2.get().info(WorkerWrapper.TAG, "Starting work for " + workerWrapper.workSpec.id);
					workerWrapper.future = workerWrapper.worker.startWork();
					listenableFutureResult.set(workerWrapper.future);
				}
				catch (Throwable t) {
					listenableFutureResult.setFailure(t);
				}
				return;
			}
			case 12:
				this.handleWorkResult();
				return;
			case 13: {
				final Object params = ((AdCallbackWrapper)this.first).request;
				final Callback callback = (Callback)this.third;
				final Context context = (Context)this.second;
				// The wrapper's request becomes the parameters of a new AudioFocusHolder run with
				// the callback.
				new AudioFocusHolder(context, 0, params).execute(callback);
				return;
			}
			case 14: {
				final SafeTaskHolder holder = (SafeTaskHolder)this.first;
				final FormatInfo formatInfo = (FormatInfo)this.second;
				final DecoderInfo decoderInfo = (DecoderInfo)this.third;
				holder.getClass();
				final int sdkInt = PlatformUtil.sdkInt;
				// The format event is sent through the player's emitter with an event time created
				// just before sending.
				final EventEmitter emitter = ((PlaybackHost)holder.target).player.emitter;
				final EventTime eventTime = emitter.createEventTime();
				emitter.send(eventTime, 1017, new FormatEvent(eventTime, formatInfo, decoderInfo));
				return;
			}
			case 15:
				this.deliverResponse();
				return;
			case 16: {
				final ScriptValueCallback callback = (ScriptValueCallback)this.first;
				final WebView webView = (WebView)this.second;
				// Script runs only when JavaScript is enabled; otherwise the callback is never
				// invoked.
				if (webView.getSettings().getJavaScriptEnabled()) {
					try {
						// The script returns an object with the page's visible text; if evaluation
						// throws, the callback receives an empty string instead.
						webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
					}
					catch (Throwable t2) {
						callback.onReceiveValue("");
					}
				}
				return;
			}
			case 17:
				((BillingReporter)this.first).reportDetails((RequestInfo)this.second, (TypedDelegate2)this.third);
				return;
			case 18: {
				final CookieQuery query = (CookieQuery)this.first;
				final Bundle extras = (Bundle)this.second;
				final QueryCallback queryCallback = (QueryCallback)this.third;
				final CookieHelper cookieHelper = AppContext.instance.cookieHelper;
				final Context context = query.context;
				cookieHelper.getClass();
				final CookieManager manager = CookieHelper.get();
				// Records whether the query's WebView accepts third-party cookies, falling back to
				// defaultAccept when no CookieManager exists.
				extras.putBoolean("accept_3p_cookie", manager != null ? manager.acceptThirdPartyCookies(query.webView) : defaultAccept);
				final ActivityCoordinator builder = new ActivityCoordinator(2);
				builder.storeEmulatorBundle(extras);
				QueryGenerator.generate(context, new AdCallbackWrapper(builder), queryCallback);
				return;
			}
			case 19:
				((BillingReporter)this.first).reportResult((ResultInfo)this.second, (RequestInfo)this.third);
				return;
			case 20:
				this.runConsentAction();
				return;
			case 21: {
				final EventSink sink = ((MediaPlayerHost)this.third).listener;
				if (sink != null) {
					// Forwards the what and extra values as an error event when a listener is
					// attached.
					sink.dispatch("error", "what", (String)this.first, "extra", (String)this.second);
				}
				return;
			}
			case 22:
				((ScriptWebView)this.first).evaluate((String)this.second, (ValueCallback)this.third);
				return;
			case 23: {
				final SQLiteDatabase database = (SQLiteDatabase)this.first;
				final String[] whereArgs = { (String)this.second };
				final PingRecord pingRecord = (PingRecord)this.third;
				final ContentValues values = new ContentValues();
				values.put("event_state", Integer.valueOf(1));
				// Marks buffered pings with the given query id as state 1 before cleaning with the
				// ping record.
				database.update("offline_buffered_pings", values, "gws_query_id = ?", whereArgs);
				PingCleaner.clean(database, pingRecord);
				return;
			}
			case 24:
				this.requestWithTimeout();
				return;
			case 25:
				this.dismissOverlay();
				return;
			case 26:
				this.showOverlay();
				return;
			case 27:
				this.queueCookieRequest();
				return;
			case 28:
				this.updateQueue();
				return;
			default: {
				// The pair carries an Integer and a media request; both are dispatched through the
				// holder's emitter with the callback in the third slot.
				final Pair pair = (Pair)this.second;
				((EventEmitter)((MediaEventForwarder)this.first).holder.emitter).dispatch((Integer)pair.first, (MediaRequest)pair.second, (MediaCallback)this.third);
				return;
			}
		}
	}

}
