/*
 * Runs the recording screen. onCreate wires up the format and side-panel switches, three
 * visualizer views and a RecorderController, registers the controller's USB microphone receiver,
 * and turns the saved 0..1 gain into a linear factor. The record button starts a RecordingService
 * task that writes to a timestamped file, and while recording it only toggles pause.
 * updateRecordButton and applyVisualMode keep the buttons and the active visualizer in step with
 * the recorder's flags and the stored mode. The USB receiver is registered in onCreate and
 * onResume and unregistered in onPause and onDestroy, and onDestroy also stops and releases the
 * recorder.
 */
package io.pellalix.wavstudio.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.SwitchCompat;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.service.RecordingService;
import io.pellalix.wavstudio.usb.UsbMicrophone;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.MicSource;
import unnamed.ContextUtils;
import unnamed.AppPreferences;
import unnamed.AdContainer;
import unnamed.AudioRouteSpinnerListener;
import unnamed.ConfirmExitListener;
import unnamed.CancelListener;
import unnamed.TaskDispatcher2;
import unnamed.ErrorLogger;
import unnamed.FastMath;
import unnamed.FileUtils;
import unnamed.InsetsPaddingListener;
import unnamed.MicGainSeekListener;
import unnamed.DriverDismissListener;
import unnamed.PermissionUtils;
import unnamed.RecordActivityHolder;
import unnamed.RecorderController;
import unnamed.SpinnerItemSelectListener;
import unnamed.SwitchListener;
import unnamed.FileUtils;
import unnamed.UsbDriverDetector;
import unnamed.VisualizerView0;
import unnamed.VisualizerView1;
import unnamed.VisualizerView2;

public class RecordActivity extends AppCompatActivity {

	public static final int NO_STATE = 0;
	/**
	 * Main-thread handler; updateTimeDisplay posts timeUpdater on it at the end of every call.
	 */
	public final Handler uiHandler = new Handler();
	public final RecordActivityHolder timeUpdater = new RecordActivityHolder(this, 0);
	public AppPreferences preferences;

	public RecorderController recorder;
	public VisualizerView0 visualizerView0;
	public VisualizerView1 visualizerView1;
	public VisualizerView2 visualizerView2;
	public AdContainer lifecycleHelper;
	/**
	 * Target of the current or last take; record() deletes any previous file here before assigning
	 * a new timestamped one.
	 */
	public File outputFile;
	/**
	 * Slider position in 0..1, persisted as mic_gain; 0.5 maps to 0 dB in the gain formula used in
	 * onCreate and the settings dialog.
	 */
	public float micGain = 0;

	@Override
	public void attachBaseContext(Context newBase) {
		ContextUtils.applyLocale(newBase);
		super.attachBaseContext(newBase);
	}

	@Override
	public void onBackPressed() {
		// While a take is running, back shows a confirmation dialog and returns, so the activity
		// does not close unless the Yes listener acts.
		if ((recorder != null) && recorder.recording) {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle(R.string.recorder_exit);
			b.setMessage(R.string.exit_are_you_sure);

			b.setPositiveButton(R.string.yes, new ConfirmExitListener(this, 1));
			b.setNegativeButton(R.string.no, new CancelListener(15));
			b.create().show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Posting defers the RecordActivityHolder(1) work until after the configuration change has
		// finished being handled on the main loop.
		new Handler().post(new RecordActivityHolder(this, 1));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), new InsetsPaddingListener(5));

		// True selects MP3 and false WAV, the same key and meaning record() uses when it picks the
		// file extension.
		boolean useMp3 = new AppPreferences(this).prefs.getBoolean("recorder_format", false);

		SwitchCompat mp3Switch = findViewById(R.id.record_format);
		mp3Switch.setChecked(useMp3);
		mp3Switch.setOnCheckedChangeListener(new SwitchListener(this, 0));

		SwitchCompat sideSwitch = findViewById(R.id.side_panel);
		sideSwitch.setOnCheckedChangeListener(new SwitchListener(this, 1));

		visualizerView2 = new VisualizerView2(this);
		visualizerView0 = new VisualizerView0(this);
		visualizerView1 = new VisualizerView1(this);
		((FrameLayout) findViewById(R.id.container_slow)).addView(visualizerView2);
		((FrameLayout) findViewById(R.id.container_heavy)).addView(visualizerView1);
		((FrameLayout) findViewById(R.id.container_fast)).addView(visualizerView0);

		// The USB receiver and permission request use recorder.activity, the activity the
		// controller was built with.
		recorder = new RecorderController(this);
		UsbMicrophone usb = recorder.usbMic;
		usb.registerUsbReceiver(recorder.activity);
		usb.ensurePermission(recorder.activity);

		preferences = new AppPreferences(this);
		micGain = preferences.prefs.getFloat("mic_gain", 0.5f);
		// map the 0..1 slider value to -24..+24 dB and convert to a linear factor
		float g = (float) FastMath.exp10(((micGain * 48f) - 24f) / 20f);
		// Example: the default 0.5 gives 0 dB and a factor of 1.0, 1.0 gives +24 dB (about 15.85),
		// and 0.0 gives -24 dB (about 0.063).
		recorder.gain = g;

		// applyVisualMode needs preferences and recorder already assigned, because it reads the
		// stored mode and writes recorder.visualizer.
		applyVisualMode();
		updateRecordButton();

		lifecycleHelper = new AdContainer(this);
		new Handler().post(new RecordActivityHolder(this, 1));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each step re-checks recorder. Stop comes before release, and USB teardown errors are
		// logged rather than thrown, so FileUtils.cleanUp still runs.
		if (recorder != null)
			recorder.stop();
		if (recorder != null)
			recorder.release();
		if (recorder != null) {
			UsbMicrophone s = recorder.usbMic;
			RecordActivity a = recorder.activity;
			try {
				s.unregisterUsbReceiver(a);
				s.close();
			} catch (Exception e) {
				ErrorLogger.log(e, "tjhb84k6loo");
			}
		}
		FileUtils.cleanUp(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (lifecycleHelper != null)
			lifecycleHelper.pause();
		if (recorder != null) {
			UsbMicrophone s = recorder.usbMic;
			RecordActivity a = recorder.activity;
			s.unregisterUsbReceiver(a);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only results for request code 2 are handled, and one toast is shown for each denied
		// entry, so several denials show several toasts.
		if (requestCode == 2) {
			for (int r : grantResults) {
				if (r == PackageManager.PERMISSION_DENIED) {
					Toast.makeText(this, getString(R.string.record_permission_notgranted_toast),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (lifecycleHelper != null)
			lifecycleHelper.resume();
		if (recorder != null) {
			UsbMicrophone s = recorder.usbMic;
			RecordActivity a = recorder.activity;
			s.registerUsbReceiver(a);
		}
	}

	public void record(View v) {
		// While recording, a tap never starts a new take; it only flips paused and refreshes the
		// icon.
		if (recorder.recording) {
			// while recording, the button toggles pause
			if (recorder.paused) {
				recorder.paused = false; // Resume
				updateRecordButton();
			} else {
				recorder.paused = true; // Pause
				updateRecordButton();
			}
			return;
		}
		if (!PermissionUtils.checkPermissions(this))
			return;
		// A leftover file from an earlier take is deleted and the icon reset before a new name is
		// made.
		if (outputFile != null) {
			if (outputFile != null) {
				outputFile.delete();
				outputFile = null;
			}
			updateRecordButton(); // Reset icon state
		}

		// The preference is read fresh here, so a format switch change applies to the next take.
		String ext = new AppPreferences(this).prefs.getBoolean("recorder_format", false) ? ".mp3" : ".wav";

		// The pattern runs down to milliseconds, and Locale.US keeps the digits ASCII, so takes
		// started in different milliseconds get distinct names.
		outputFile = new File(FileUtils.getRecordingsDir(this),
				new SimpleDateFormat("yyyy-MM-dd_HHmmssSSS", Locale.US).format(new Date()) + ext);
		RecordActivityHolder callback = new RecordActivityHolder(this, 2);
		RecordActivity activity = recorder.activity;
		// recording is set to true before the service starts, so a second tap in the meantime
		// takes the pause branch instead of starting again.
		if (!recorder.recording && PermissionUtils.checkPermissions(activity)) {
			recorder.recording = true;
			// The TaskDispatcher2 carries the controller, the target file and the
			// RecordActivityHolder(2) callback into RecordingService.
			RecordingService.start(activity, new TaskDispatcher2(recorder, outputFile, callback, 5, false));
		}

		updateRecordButton();
		updateTimeDisplay();
	}

	public void showSettingsDialog(View v) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setView(R.layout.options_settings_popup);
		AlertDialog ad = b.create();
		ad.show();

		// Two passes over MicSource.values(): the first counts entries with audioSource != -1 to
		// size the array, and the second fills their labels in the same order.
		int count = 0;
		for (MicSource a : MicSource.values())
			if (a.audioSource != -1)
				count++;
		String[] options = new String[count];
		int j = 0;
		for (MicSource a : MicSource.values())
			if (a.audioSource != -1)
				options[j++] = a.label;
		MicSource r = FileUtils.getMicSource(this);
		// sel stays 0 when the saved source's label matches no option, case-insensitively.
		int sel = 0;
		for (int i = 0; i < count; i++)
			if (options[i].equalsIgnoreCase(r.label)) {
				sel = i;
				break;
			}

		Spinner audio = ad.findViewById(R.id.audio_input);
		ArrayAdapter<String> arr = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, options);
		audio.setAdapter(arr);
		audio.setSelection(sel);
		audio.setOnItemSelectedListener(new AudioRouteSpinnerListener(this, 2, options));

		SwitchCompat stereoSwitch = ad.findViewById(R.id.record_stereo);
		stereoSwitch.setChecked(preferences.prefs.getBoolean("record_stereo", false));
		stereoSwitch.setOnCheckedChangeListener(new SwitchListener(this, 2));

		SwitchCompat floatSwitch = ad.findViewById(R.id.record_float);
		floatSwitch.setVisibility(FileUtils.floatEnabled ? View.VISIBLE : View.GONE);
		floatSwitch.setChecked(preferences.prefs.getBoolean("enable_floating_point", false));
		floatSwitch.setOnCheckedChangeListener(new SwitchListener(this, 3));

		TextView db = ad.findViewById(R.id.record_gain_db);
		SeekBar seek = ad.findViewById(R.id.record_gain);

		// Same mapping as in onCreate; for example, micGain 0.75 shows 12.0dB.
		db.setText(String.format(Locale.US, "%.01fdB", (micGain * 48f) - 24f));

		// The starting driver mode is passed to DriverDismissListener when the dialog is
		// dismissed.
		int orignalDriveMode = getSharedPreferences("prefs_usb_driver", 0).getInt("usb_driver",
				UsbDriverDetector.DEFAULT_DRIVER_MODE);
		Spinner spinner = ad.findViewById(R.id.usb_drivers);
		spinner.setSelection(orignalDriveMode);
		spinner.setOnItemSelectedListener(new SpinnerItemSelectListener(2, this));

		// 1024 steps across the 48 dB range give about 0.047 dB per step.
		seek.setMax(1024);
		seek.setProgress((int) (micGain * 1024));
		seek.setOnSeekBarChangeListener(new MicGainSeekListener(this, db));

		ad.setOnDismissListener(new DriverDismissListener(this, orignalDriveMode));
	}

	public void stop(View v) {
		if (recorder == null)
			return;
		recorder.stop();
	}

	public void applyVisualMode() {
		// Mode 1 shows container_heavy with visualizerView1, mode 2 shows container_slow with
		// visualizerView2, and any other value shows container_fast with visualizerView0.
		int mode = preferences.prefs.getInt("recorder_visual", 0);

		int idHeavy = R.id.container_heavy;
		View heavy = findViewById(idHeavy);
		View slow = findViewById(R.id.container_fast);
		View fast = findViewById(R.id.container_slow);

		if (mode == 1) {
			heavy.setVisibility(View.VISIBLE);
			slow.setVisibility(View.GONE);
			fast.setVisibility(View.GONE);
			recorder.visualizer = visualizerView1;

		} else if (mode == 2) {
			heavy.setVisibility(View.GONE);
			slow.setVisibility(View.GONE);
			fast.setVisibility(View.VISIBLE);
			recorder.visualizer = visualizerView2;

		} else { // DEFAULT
			heavy.setVisibility(View.GONE);
			slow.setVisibility(View.VISIBLE);
			fast.setVisibility(View.GONE);
			recorder.visualizer = visualizerView0;
		}
	}

	public void toggleWaveform(View v) {
		// cycles through the visual modes 0 -> 1 -> 2 -> 0
		int current = preferences.prefs.getInt("recorder_visual", 0);
		int next = current + 1;
		if (next > 2)
			next = 0;

		// The new value is stored first because applyVisualMode reads the mode back from
		// preferences.
		preferences.putInt("recorder_visual", next);
		applyVisualMode();
	}

	public void updateTimeDisplay() {
		// Example: progress 125.37 gives 2 minutes, 5 seconds and 3 tenths, shown as 2:05.3;
		// tenths are truncated, not rounded.
		float sec = recorder.progress;
		int seconds = (int) sec;
		int minutes = seconds / 60;
		seconds %= 60;

		int decs = (int) ((sec - (int) sec) * 10);

		String time = String.format(Locale.US, "%d:%02d.%d", minutes, seconds, decs);

		visualizerView0.setTime(time);
		visualizerView1.setTime(time);
		visualizerView2.setTime(time);
		uiHandler.post(timeUpdater);
	}

	public void updateRecordButton() {
		// Failures in view lookup, casting or visualizer reset are logged instead of thrown, so
		// callers such as onCreate and record() carry on.
		try {
			View stopButton = findViewById(R.id.record_stop);
			stopButton.setVisibility(recorder.recording ? View.VISIBLE : View.GONE);

			ImageView recordButton = (ImageView) findViewById(R.id.record_start);
			if (recorder.recording) {
				// Check if paused
				if (recorder.paused) {
					// Visual indicator for paused
					recordButton.setImageResource(R.drawable.ic_play);
				} else {
					recordButton.setImageResource(R.drawable.ic_action_pause);
				}
			} else {
				// When not recording, all three visualizers are cleared and the icon goes back to
				// play.
				visualizerView1.reset();
				visualizerView0.reset();
				visualizerView2.reset();
				recordButton.setImageResource(R.drawable.ic_play);
			}
		} catch (Exception e) {
			ErrorLogger.log(e, "v98h3n58");
		}
	}
}
