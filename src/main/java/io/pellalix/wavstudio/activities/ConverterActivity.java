/*
 * Runs the audio converter screen: the user picks input files and an output location, chooses
 * output options from spinners, and starts a conversion from the options menu. populateAllSpinners
 * fills each option spinner from the AudioFormat entries, and each set*Selection method turns the
 * shown text or position back into a number stored on the shared ConversionJob in converterState.
 * updateOutputPath keeps the output path and its extension in step with the chosen format, using a
 * name field and storage tabs on SDK 30 and up, and updateOutputPathLegacy below that. onCreate
 * must create preferences and converterState before any spinner is filled or read. The menu
 * handler starts a ConvertTask on WorkerService only when the required fields are no longer -1.
 */
package io.pellalix.wavstudio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.service.WorkerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdContainer;
import unnamed.AppPreferences;
import unnamed.AudioConstants2;
import unnamed.AudioFormat;
import unnamed.AudioReader;
import unnamed.ConversionJob;
import unnamed.ConvertTask;
import unnamed.ContextUtils;
import unnamed.AudioConverter;
import unnamed.DialogClickHandler;
import unnamed.DialogDismissListener;
import unnamed.Encoder;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.FormatSelectionListener;
import unnamed.InsetsPaddingListener;
import unnamed.InvalidationTask;
import unnamed.LoadCallback;
import unnamed.NotificationTask;
import unnamed.ReflectionHelper;
import unnamed.SpinnerSelection;
import unnamed.SpinnerSelectionListener;
import unnamed.SpinnerSetup;
import unnamed.StartupActivity;
import unnamed.TabSelectionListener;
import unnamed.TextChangeWatcher;
import unnamed.FileNameFilter;
import unnamed.ArrayUtils2;

public class ConverterActivity extends StartupActivity {

	public static final int REQUEST_NONE = 0;

	/**
	 * Bound to the main looper. onCreate posts the parts setup and the spinner resetter here so
	 * they run on the UI thread after onCreate has returned.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public AppPreferences preferences;
	public final LoadCallback fileChooser = new LoadCallback();
	public boolean busy = false;
	/**
	 * Shared conversion settings. It is created in onCreate, and every set*Selection method, the
	 * apply* helpers and onActivityResult write into it, so it must exist before any of them run.
	 */
	public ConversionJob converterState;
	public AdContainer resumeHelper;

	/**
	 * Scans the ids from ArrayUtils2.idsFor(15) and compares each encoding name with the shown
	 * text, ignoring case; the last match wins. With no match the value stays -1, and the menu
	 * handler then refuses to start for an input that needs extra options. This writes the
	 * input-side formatFlags, not the output one.
	 */
	public static void applyEncodingFromSpinner(ConverterActivity tha, Spinner encodingSpinner) {
		String name = encodingSpinner.getSelectedItem().toString();
		int ret = -1;
		for (int id : ArrayUtils2.idsFor(15)) {
			if (ReflectionHelper.encodingName(id).equalsIgnoreCase(name))
				ret = ReflectionHelper.encodingValue(id);
		}
		tha.converterState.formatFlags = ret;
	}

	/**
	 * Unlike setChannelSelection, this defaults to 1, so any text other than stereo, such as the
	 * retain entry, maps to mono for the input side.
	 */
	public static void applyStereoFromSpinner(ConverterActivity tha, Spinner stereoSpinner) {
		String name = stereoSpinner.getSelectedItem().toString().toLowerCase();
		int ret = 1;
		if (name.equalsIgnoreCase(tha.getString(R.string.mono)))
			ret = 1;
		else if (name.equalsIgnoreCase(tha.getString(R.string.stereo)))
			ret = 2;
		tha.converterState.channels = ret;
	}
	/**
	 * Same scan as the encoding helper over idsFor(3). An unmatched name leaves the input-side
	 * flags at -1.
	 */
	public static void applyEndiannessFromSpinner(ConverterActivity tha, Spinner e) {
		String name = e.getSelectedItem().toString();
		int ret = -1;
		for (int id : ArrayUtils2.idsFor(3)) {
			if (ArrayUtils2.endiannessName(id).equalsIgnoreCase(name))
				ret = ArrayUtils2.endiannessValue(id);
		}
		tha.converterState.flags = ret;
	}
	/**
	 * The format list is built only while the spinner is empty, so later calls keep it and its
	 * selection. The other lists are rebuilt each time from the format saved in preferences. Each
	 * list gets an auto placeholder when empty, and a list with exactly one entry disables its
	 * spinner and hides the parent container.
	 */
	public final void populateAllSpinners() {
		Spinner formatSpinner = findViewById(R.id.format_spinner);
		Spinner encodingSpinner = findViewById(R.id.encoding_spinner);
		Spinner samplerateSpinner = findViewById(R.id.samplerate_spinner);
		Spinner channelSpinner = findViewById(R.id.channel_spinner);
		Spinner endiannessSpinner = findViewById(R.id.endianness_spinner);
		Spinner compressionSpinner = findViewById(R.id.compression_spinner);
		Spinner bitrateSpinner = findViewById(R.id.bitrate_spinner);

		// Always true, so the sample-rate and channel lists both begin with a retain entry. The
		// channel spinner therefore always offers three choices.
		final boolean songMode = true;
		// get format list
		if (formatSpinner.getCount() == 0) {
			List<String> formats = new ArrayList<String>();
			for (final AudioFormat k : AudioFormat.values()) {
				// Entries take the shape "Name (*.xyz)". Both output-path methods and
				// onActivityResult cut the extension out of this text, taking what lies between
				// the last '.' and the closing ')'.
				formats.add(k.label + " (*." + k.extension + ')');
			}
			// This can only happen when AudioFormat has no values. setFormatSelection then has no
			// matching format position.
			if (formats.isEmpty())
				formats.add(getString(R.string.auto));
			final View outerView = (View)formatSpinner.getParent();
			if (formats.size() == 1) {
				formatSpinner.setEnabled(false);
				//hide the outer container
				outerView.setVisibility(View.GONE);
			} else {
				formatSpinner.setEnabled(true);
				//show the outer container
				outerView.setVisibility(View.VISIBLE);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, formats);
			formatSpinner.setAdapter(adapter);
		}
		// Clamps the saved index into range. For example, a stored 9 with four formats gives 3,
		// and a negative value gives 0. The value comes from preferences, not from the format
		// spinner's current selection.
		final int cfmt = Math.max(Math.min(preferences.prefs.getInt("export_format", 0), AudioFormat.values().length - 1), 0);
		final AudioFormat currentFormat = AudioFormat.values()[cfmt];
		//get encoding list
		populateEncodingSpinner(encodingSpinner, currentFormat);
		// get sample-rate list
		populateSampleRateSpinner(samplerateSpinner, currentFormat, songMode);
		// get channel list
		populateChannelSpinner(channelSpinner, songMode);
		// get endianness list
		populateEndiannessSpinner(endiannessSpinner, currentFormat);
		// get compression list
		{
			List<String> compressions = new ArrayList<String>();
			// Formats without compression get only the auto placeholder, so the compression row is
			// hidden.
			if (currentFormat.hasCompression) {
				for (int k : ArrayUtils2.idsFor(11)) {
					compressions.add(ArrayUtils2.compressionName(k));
				}
			}
			if (compressions.isEmpty())
				compressions.add(getString(R.string.auto));
			final View outerView = (View)compressionSpinner.getParent();
			if (compressions.size() == 1) {
				compressionSpinner.setEnabled(false);
				//hide the outer container
				outerView.setVisibility(View.GONE);
			} else {
				compressionSpinner.setEnabled(true);
				//show the outer container
				outerView.setVisibility(View.VISIBLE);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compressions);
			compressionSpinner.setAdapter(adapter);
		}
		// get bitrate list
		{
			List<String> bitrates = new ArrayList<String>();
			for (int k : currentFormat.bitrateIds) {
				bitrates.add(ArrayUtils2.bitrateName(k));
			}
			if (bitrates.isEmpty())
				bitrates.add(getString(R.string.auto));
			final View outerView = (View)bitrateSpinner.getParent();
			if (bitrates.size() == 1) {
				bitrateSpinner.setEnabled(false);
				//hide the outer container
				outerView.setVisibility(View.GONE);
			} else {
				bitrateSpinner.setEnabled(true);
				//show the outer container
				outerView.setVisibility(View.VISIBLE);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, bitrates);
			bitrateSpinner.setAdapter(adapter);
		}
	}
	/**
	 * Defaults to 0 rather than -1. An unmatched text such as the auto placeholder therefore still
	 * passes the menu handler's -1 check for outputOption.
	 */
	public final void setBitrateSelection(Spinner bitrateSpinner) {
		String name = bitrateSpinner.getSelectedItem().toString();
		int ret = 0;
		for (int id : ArrayUtils2.idsFor(9)) {
			if (ArrayUtils2.bitrateName(id).equalsIgnoreCase(name))
				ret = ArrayUtils2.bitrateValue(id);
		}
		converterState.outputOption = ret;
	}
	/**
	 * Retain matches neither string and yields 0, mono yields 1 and stereo yields 2. Because 0 is
	 * not -1, retain is accepted when the conversion starts.
	 */
	public final void setChannelSelection(Spinner channelSpinner) {
		String name = channelSpinner.getSelectedItem().toString().toLowerCase();
		int ret = 0;
		if (name.equalsIgnoreCase(getString(R.string.mono)))
			ret = 1;
		else if (name.equalsIgnoreCase(getString(R.string.stereo)))
			ret = 2;
		converterState.outputChannels = ret;
	}
	/**
	 * Defaults to 0, so the auto placeholder shown for formats without compression gives
	 * outputMode 0.
	 */
	public final void setCompressionSelection(Spinner compressionSpinner) {
		String name = compressionSpinner.getSelectedItem().toString();
		int ret = 0;
		for (int k : ArrayUtils2.idsFor(11)) {
			if (ArrayUtils2.compressionName(k).equalsIgnoreCase(name))
				ret = ArrayUtils2.compressionValue(k);
		}
		converterState.outputMode = ret;
	}
	/**
	 * Defaults to -1. If the shown text matches no encoding name, outputFormatFlags stays -1 and
	 * the menu handler shows the cannot-progress toast instead of starting.
	 */
	public final void setEncodingSelection(Spinner encodingSpinner) {
		String name = encodingSpinner.getSelectedItem().toString();
		int ret = -1;
		for (int id : ArrayUtils2.idsFor(15)) {
			if (ReflectionHelper.encodingName(id).equalsIgnoreCase(name))
				ret = ReflectionHelper.encodingValue(id);
		}
		converterState.outputFormatFlags = ret;
	}
	/**
	 * Same pattern over idsFor(3). An unmatched name leaves outputFlags at -1, which blocks the
	 * start.
	 */
	public final void setEndiannessSelection(Spinner endiannessSpinner) {
		String name = endiannessSpinner.getSelectedItem().toString();
		int ret = -1;
		for (int id : ArrayUtils2.idsFor(3)) {
			if (ArrayUtils2.endiannessName(id).equalsIgnoreCase(name))
				ret = ArrayUtils2.endiannessValue(id);
		}
		converterState.outputFlags = ret;
	}
	/**
	 * Uses the position, not the text. This works because the format list is built from
	 * AudioFormat.values() in the same order. The clamp keeps a -1 position (no selection) at
	 * index 0.
	 */
	public final void setFormatSelection(Spinner formatSpinner) {
		final int cfmt = Math.max(Math.min(formatSpinner.getSelectedItemPosition(), AudioFormat.values().length - 1), 0);
		AudioFormat currentFormat = AudioFormat.values()[cfmt];
		converterState.encodingType = currentFormat.code;
	}
	/**
	 * Used below SDK 30. With several inputs it shows the export directory, otherwise the chosen
	 * output file, and then makes that file's extension match the selected format.
	 */
	public final void updateOutputPathLegacy() {
		try {
			final Spinner formatSpinner = findViewById(R.id.format_spinner);
			if (converterState.inputFiles != null && converterState.inputFiles.length > 1) {
				((TextView)findViewById(R.id.output)).setText(FileUtils.outputDirectory(this).getAbsolutePath() + File.separator);
			} else {
				((TextView)findViewById(R.id.output)).setText(converterState.outputFile == null ? "" : converterState.outputFile.getAbsolutePath());
			}
			if (converterState.outputFile != null) { // make the output extension match the selected format
				// Takes the text after the last dot. For example, "song.mp3" gives "mp3". With no
				// dot, lastIndexOf is -1, so the whole name is taken.
				String curExt = converterState.outputFile.getName().toLowerCase().substring(converterState.outputFile.getName().lastIndexOf(".")+1);
				String nextExt = formatSpinner.getSelectedItem().toString().toLowerCase();
				// For example, "Name (*.xyz)" gives "xyz": the part after the last '.' with the
				// final ')' dropped.
				nextExt = nextExt.substring(nextExt.lastIndexOf(".")+1, nextExt.length()-1);
				String outputPath = null;
				// A known extension that differs is replaced, so "/a/b.wav" becomes "/a/b.xyz".
				// Any other ending gets the new extension appended, so "/a/song" becomes
				// "/a/song.xyz".
				if (FileUtils.containsIgnoreCase(curExt, AudioConstants2.wavFormats)) {
					if (!curExt.equalsIgnoreCase(nextExt)) { //replace the extension
						outputPath = converterState.outputFile.getAbsolutePath();
						outputPath = outputPath.substring(0, outputPath.lastIndexOf(".")) + '.' + nextExt;
						converterState.setOutputPath(outputPath);
					}
				} else { //append the extension
					outputPath = converterState.outputFile.getAbsolutePath();
					outputPath = outputPath + '.' + nextExt;
					converterState.setOutputPath(outputPath);
				}
				((TextView)findViewById(R.id.output)).setText(converterState.outputFile.getAbsolutePath());
			}
		} catch (Exception e) {
			// Any exception, such as a format spinner with no selected item, is logged. The output
			// text then keeps whatever was set before the failure.
			ErrorLogger.log(e, "29skyy5");
		}
	}

	/**
	 * Retain gives 0, and numeric text is parsed, so "44100" gives 44100. Text that cannot be
	 * parsed is logged and also leaves 0.
	 */
	public final void setSampleRateSelection(Spinner samplerateSpinner) {
		String fr = samplerateSpinner.getSelectedItem().toString();
		int ret = 0;
		try {
			if (!fr.equalsIgnoreCase(getString(R.string.retain))) {
				ret = Integer.parseInt(fr);
			}
		} catch (Exception e) {
			ErrorLogger.log(e, "vsaoernmkwq");
		}
		converterState.outputSampleRate = ret;
	}

	@Override
	public final void attachBaseContext(Context baseContext) {
		// Runs before super, so whatever applyLocale does to the base context is already in place
		// when the activity wraps it.
		ContextUtils.applyLocale(baseContext);
		super.attachBaseContext(baseContext);
	}
	
	/**
	 * Click handler shared by several views. The input views open the browser in mode 1 with audio
	 * extensions under request 0. The output views open it in mode 2 with the wavFormats list
	 * under request 1. onActivityResult branches on these two codes.
	 */
	public void handleInput(View v) {
		switch (v.getId()) {
		case R.id.input:
		case R.id.select_input:
		case R.id.button_select_input:
			final Intent chooseFileIntent = BrowserActivity.createIntent(1, this, AudioConstants2.audioExtensions);
			startActivityForResult(chooseFileIntent, 0);
			break;
		case R.id.output:
		case R.id.select_output:
			final Intent chooseOutputFileIntent = BrowserActivity.createIntent(2, this, AudioConstants2.wavFormats);
			startActivityForResult(chooseOutputFileIntent, 1);
			break;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int statusCode, Intent returnedFile) {
		super.onActivityResult(requestCode, statusCode, returnedFile);
		// Returns before touching the intent, so a cancelled chooser changes nothing.
		if (statusCode != Activity.RESULT_OK)
			return;
		final Bundle extras = returnedFile.getExtras();
		switch (requestCode) {
		case 0:
			if (extras == null)
				return;
			final String[] selectedFiles = extras.getStringArray("browser_finished");
			if (selectedFiles == null || selectedFiles.length == 0)
				return;
			// Replaces the whole input list with the newly chosen files.
			converterState.inputFiles = new File[selectedFiles.length];
			for (int flr = 0; flr < selectedFiles.length; flr++) {
				converterState.inputFiles[flr] = new File(selectedFiles[flr]);
			}
			// A single file shows just its path, because the break skips the joinWith call that
			// runs after each path when there are several.
			String fileDisplay = "";
			int len = converterState.inputFiles.length;
			for (int flr = 0; flr < converterState.inputFiles.length; flr++) {
				final File file = converterState.inputFiles[flr];
				fileDisplay += file.getAbsolutePath();
				if (len == 1)
					break;
				fileDisplay = ArrayUtils2.joinWith(fileDisplay, ", ");
			}
			((TextView)findViewById(R.id.input)).setText(fileDisplay);
			// Runs after inputFiles is set, because the input count decides between a single
			// output file and a directory.
			updateOutputPath();
			// Only the first input is checked to decide whether the stereo-to-mono option is
			// shown.
			if (ConversionJob.requiresExtraOption(converterState.inputFiles[0])) {
				//set stereo2mono option visible
				findViewById(R.id.stereo2mono_container).setVisibility(View.VISIBLE);
			} else {
				//set stereo2mono option invisible
				findViewById(R.id.stereo2mono_container).setVisibility(View.GONE);
			}
			break;
		case 1:
			// A chosen output file is ignored when there are several inputs, because
			// updateOutputPath then uses a directory instead.
			if (converterState.inputFiles == null || converterState.inputFiles.length <= 1) {
				if (extras == null)
					return;
				final String[] selectedFile = extras.getStringArray("browser_finished");
				if (selectedFile == null || selectedFile.length == 0)
					return;
				// Exactly one path is accepted as the output file.
				if (selectedFile.length != 1)
					return;
				converterState.setOutputPath(selectedFile[0]);
				try {
					final Spinner formatSpinner = findViewById(R.id.format_spinner);
					// A name with no dot gets its extension from updateOutputPath. Below SDK 30
					// that appends the selected format's extension.
					if (!converterState.outputFile.getName().contains(".")) {
						updateOutputPath();
						return;
					}
					// set appropriate format among the list
					String curExt = converterState.outputFile.getName().toLowerCase().substring(converterState.outputFile.getName().lastIndexOf(".")+1);
					String nextExt = formatSpinner.getSelectedItem().toString().toLowerCase();
					nextExt = nextExt.substring(nextExt.lastIndexOf(".") + 1, nextExt.length() - 1);
					// The extension already matches the selected format, so only the displayed
					// path needs refreshing.
					if (curExt.equalsIgnoreCase(nextExt)) {
						updateOutputPath();
						return;
					}
					// A known extension selects the format entry ending in "ext)", so "mp3"
					// matches "(*.mp3)". The selection is posted so it runs after this callback.
					// An unknown extension leaves the format and path as they are.
					if (FileUtils.containsIgnoreCase(curExt, AudioConstants2.wavFormats))
						for (int flr = 0; flr < formatSpinner.getCount(); flr++)
							if (formatSpinner.getItemAtPosition(flr).toString().endsWith(curExt + ')'))
								formatSpinner.post(new SpinnerSelection(formatSpinner, flr, 0));
				} catch (Exception e) {
					ErrorLogger.log(e, "fjk354");
				}
			}
			break;
		}
	}


	@Override
	public final void onBackPressed() {
		// While a conversion is running, leaving asks for confirmation first. The positive button
		// goes to DialogClickHandler with this activity, and otherwise the default back behaviour
		// runs.
		if (this.converterState.running) {
			// confirm leaving while a conversion is running
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setTitle(R.string.import_exit_title);
			dialogBuilder.setMessage(R.string.import_exit_message);
			dialogBuilder.setPositiveButton(R.string.import_exit_confirm, new DialogClickHandler(0, this));
			dialogBuilder.setNegativeButton(R.string.import_exit_decline, new DialogDismissListener(4));
			dialogBuilder.create().show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Posts the same InvalidationTask that onCreate posts, so it runs after the configuration
		// change has been handled.
		new Handler().post(new InvalidationTask(7, this));
	}
	
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setTitle(R.string.title_converter);
		setContentView(R.layout.activity_converter);

		//apply window insets
		final View content = findViewById(R.id.root_view);
		ViewCompat.setOnApplyWindowInsetsListener(content, new InsetsPaddingListener(1));

		preferences = new AppPreferences(this);
		// The activity and ad container are set on fileChooser before load() is called on it.
		fileChooser.activity = this;
		fileChooser.adContainer = new AdContainer(this);
		fileChooser.load();
		converterState = new ConversionJob(this, fileChooser);

		resumeHelper = new AdContainer(this);

		final Handler scrollHandler = new Handler();
		scrollHandler.post(new InvalidationTask(7, this));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().setStatusBarColor(AudioReader.statusBarColor(this));
			// Sets only the light-status-bar flag, which replaces any other system UI visibility
			// flags on the decor view.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		busy = false;

		// Define spinners
		final Spinner totalSpinner = findViewById(R.id.total_spinner);
		final Spinner outputSpinner = findViewById(R.id.output_spinner);
		final Spinner songSpinner = findViewById(R.id.song_spinner);
		final Spinner partsSpinner = findViewById(R.id.parts_spinner);
		final Spinner formatSpinner = findViewById(R.id.format_spinner);
		final Spinner encodingSpinner = findViewById(R.id.encoding_spinner);
		final Spinner samplerateSpinner = findViewById(R.id.samplerate_spinner);
		final Spinner channelSpinner = findViewById(R.id.channel_spinner);
		final Spinner endiannessSpinner = findViewById(R.id.endianness_spinner);
		final Spinner compressionSpinner = findViewById(R.id.compression_spinner);
		final Spinner bitrateSpinner = findViewById(R.id.bitrate_spinner);
		View selectOutputButton = findViewById(R.id.select_output);
		View bigSelectInputButton = findViewById(R.id.button_select_input);

		TextView outputDirectoryView = findViewById(R.id.output_directory);

		final TabLayout tabs = findViewById(R.id.storage_tabs);

		final EditText outputNameEditText = findViewById(R.id.output_name);

		{
			// On SDK 30 and up, output is chosen with the name field and storage tabs (the main
			// branch of updateOutputPath), so the select-output button is hidden. Below that, the
			// button is shown and the large input button is hidden.
			if (Build.VERSION.SDK_INT >= 30) {
				selectOutputButton.setVisibility(View.GONE);
				bigSelectInputButton.setVisibility(View.VISIBLE);
			} else {
				selectOutputButton.setVisibility(View.VISIBLE);
				bigSelectInputButton.setVisibility(View.GONE);
			}

			outputNameEditText.setFilters(new InputFilter[]{ new FileNameFilter() });

			outputNameEditText.addTextChangedListener(new TextChangeWatcher(1, this));


			tabs.addOnTabSelectedListener(new TabSelectionListener(0, this));

			final File[] devices = FileUtils.storageRoots(this);
			int storage = preferences.prefs.getInt("storage_device", 0);
			// Clamps the saved device index. For example, two devices and a stored 5 give 1. With
			// no devices, min gives -1 and max brings it back to 0, and the loop adds no tabs.
			storage = Math.min(storage, devices.length - 1);
			storage = Math.max(0, storage);
			for (int flr = 0; flr < devices.length; flr++) {
				try {
					// one tab per storage device; the first added tab gets selected
					final TabLayout.Tab flrTab = tabs.newTab();
					tabs.addTab(flrTab);
					// The first device gets the SD-card icon and every later one gets the USB
					// icon.
					flrTab.setIcon(flr == 0 ? R.drawable.ic_sd_storage_white_24dp : R.drawable.ic_usb_white_24dp);
					if (flr == storage)
						flrTab.select();
				} catch (Exception e) {
					ErrorLogger.log(e, "ytjhruyusjk");
				}
			}
		}
		// Fills the spinners so the saved selections below can be clamped to each spinner's real
		// count.
		populateAllSpinners();

		//set appropriate fields
		try {
			((Spinner)findViewById(R.id.format_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_format", 0), 0), ((Spinner)findViewById(R.id.format_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.encoding_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_encoding", 0), 0), ((Spinner)findViewById(R.id.encoding_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.samplerate_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_samplerate", 0), 0), ((Spinner)findViewById(R.id.samplerate_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.channel_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_channels", 0), 0), ((Spinner)findViewById(R.id.channel_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.endianness_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_endianness", 0), 0), ((Spinner)findViewById(R.id.endianness_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.compression_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_compression", 0), 0), ((Spinner)findViewById(R.id.compression_spinner)).getCount() - 1));
			((Spinner)findViewById(R.id.bitrate_spinner)).setSelection(Math.min(Math.max(preferences.prefs.getInt("export_bitrate", 0), 0), ((Spinner)findViewById(R.id.bitrate_spinner)).getCount() - 1));
		} catch (Exception e) {
			// An exception in any restore call skips the restores after it. The spinners that were
			// skipped keep their default selection.
			ErrorLogger.log(e, "l492hughujw");
		}
		// Reads back the restored selections to seed converterState with numbers before any
		// listener is attached.
		setFormatSelection(formatSpinner);
		setEncodingSelection(encodingSpinner);
		setSampleRateSelection(samplerateSpinner);
		setChannelSelection(channelSpinner);
		setEndiannessSelection(endiannessSpinner);
		setCompressionSelection(compressionSpinner);
		setBitrateSelection(bitrateSpinner);

		// Runs after the format is known, so the output path carries the right extension.
		updateOutputPath();

		// Holds all seven option spinners. It is handed to the format listener and also posted
		// once below.
		final SpinnerSetup resetter = new SpinnerSetup(this, formatSpinner, encodingSpinner, samplerateSpinner, channelSpinner, endiannessSpinner, compressionSpinner, bitrateSpinner);

		final NotificationTask partsSetup = new NotificationTask(this, totalSpinner, outputSpinner, partsSpinner, songSpinner, 0);
		// set listeners
		totalSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, totalSpinner, 6));
		outputSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, outputSpinner, 7));
		songSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, songSpinner, 8));
		partsSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, partsSpinner, 9));
		formatSpinner.setOnItemSelectedListener(new FormatSelectionListener(this, 0, resetter));
		encodingSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, encodingSpinner, 0));
		samplerateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, samplerateSpinner, 1));
		channelSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, channelSpinner, 2));
		endiannessSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, endiannessSpinner, 3));
		compressionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, compressionSpinner, 4));
		bitrateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, bitrateSpinner, 5));

		// Both tasks are posted only after every listener is in place, so they run on a later
		// main-loop turn.
		mainHandler.post(partsSetup);
		
		mainHandler.post(resetter);
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.converter_activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
		
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancels the encoder and decoder that exist, then sets cancelled so a running job can see
		// the activity has gone.
		final ConversionJob state = converterState;
		final Encoder encoder = state.encoder;
		if (encoder != null) {
			encoder.cancel();
		}
		final AudioConverter decoder = state.audioConverter;
		if (decoder != null) {
			decoder.cancel();
		}
		state.cancelled = true;
		FileUtils.releaseResources(this);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		// Starts a conversion. It toasts instead when there are no inputs.
		case R.id.converter_activity_menu_option_goreport:
			final ConverterActivity tha = this;
			final ConversionJob state = tha.converterState;
			if (state.inputFiles == null || state.inputFiles.length == 0) {
				Toast.makeText(
					state.activity, R.string.import_cannot_progress_unset, Toast.LENGTH_LONG
				).show();
				break;
			}
			boolean multipleInputs = state.inputFiles.length > 1;
			// Input-side options are checked only for a single input that needs extra options.
			// Several inputs skip both the input options and the output-file check.
			boolean needsInputOptions = !multipleInputs && ConversionJob.requiresExtraOption(state.inputFiles[0]);
			// every required option must be set before the conversion starts
			if (multipleInputs || state.outputFile != null) {
				if (!needsInputOptions || state.channels != -1) {
					if (!needsInputOptions || state.sampleRate != -1) {
						if (!needsInputOptions || state.formatFlags != -1) {
							if (!needsInputOptions || state.flags != -1) {
								if (state.outputChannels != -1) {
									if (state.outputSampleRate != -1) {
										if (state.outputFormatFlags != -1) {
											if (state.encodingType != -1) {
												if (state.outputFlags != -1) {
													if (state.outputMode != -1) {
														if (state.outputOption != -1) {
															// When a job is already running, nothing starts and
															// no toast is shown. Otherwise cancelled is cleared
															// before the new task starts.
															if (!state.running) {
																state.cancelled = false;
																WorkerService.start(state.activity, new ConvertTask(state, 1));
															}
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			Toast.makeText(state.activity, R.string.import_cannot_progress_unset, Toast.LENGTH_LONG).show();
			break;
		}
		// super is called for every item, including the one handled above.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Pause and resume are forwarded to resumeHelper, keeping it in step with the activity
		// lifecycle.
		resumeHelper.pause();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		resumeHelper.resume();
	}
	/**
	 * On SDK 30 and up, several inputs export to the output directory. A single input goes to the
	 * default directory, then the typed name, then the format extension.
	 */
	public final void updateOutputPath() {
		try {
			if (Build.VERSION.SDK_INT < 30) {
				updateOutputPathLegacy();
				return;
			}
			final Spinner formatSpinner = findViewById(R.id.format_spinner);
			final EditText outputNameEditText = findViewById(R.id.output_name);
			final TextView outputDirectory = findViewById(R.id.output_directory);
			//set output directory & name
			boolean massExport = converterState.inputFiles != null && converterState.inputFiles.length > 1;
			if (massExport) {
				String dirPath = FileUtils.outputDirectory(this).getAbsolutePath();
				dirPath = !dirPath.endsWith(File.separator) ? dirPath + File.separator : dirPath;
				converterState.setOutputPath(dirPath);
			} else {
				String dirPath = FileUtils.defaultDirectory(this).getAbsolutePath();
				dirPath = !dirPath.endsWith(File.separator) ? dirPath + File.separator : dirPath;
				String extension = "";
				if (formatSpinner.getSelectedItem() != null) {
					extension = formatSpinner.getSelectedItem().toString();
					// Unlike the legacy method, this keeps the dot. For example, "Name (*.xyz)"
					// gives ".xyz".
					extension = extension.substring(extension.lastIndexOf("."), extension.length() - 1);
				}
				String fileName = outputNameEditText.getText().toString();
				String outputPath = dirPath + fileName;
				// The extension is added only when missing. With directory "/x/", name "track"
				// gives "/x/track.xyz", while "track.xyz" stays as typed.
				if (fileName.length() > 0 && !outputPath.toLowerCase().endsWith(extension.toLowerCase())) {
					outputPath += extension;
				}

				if (fileName.length() > 0) {
					converterState.setOutputPath(outputPath);
				} else {
					// An empty name clears the output file, which the menu handler rejects for a
					// single input.
					converterState.setOutputPath(null);
				}
			}
			// The name field is disabled and its row hidden during a mass export, since the target
			// there is a directory.
			outputNameEditText.setEnabled(!massExport);
			((View)outputNameEditText.getParent()).setVisibility(massExport ? View.GONE : View.VISIBLE);
			if (converterState.outputFile == null) {
				outputDirectory.setText(FileUtils.defaultDirectory(this).getAbsolutePath() + File.separator);
			} else {
				outputDirectory.setText(converterState.outputFile.getAbsolutePath());
			}
		} catch (Exception e) {
			ErrorLogger.log(e, "897yuhj987ythge");
		}
	}
	/**
	 * With songMode true, retain sits at index 0, then mono, then stereo. The saved
	 * export_channels index refers to this order.
	 */
	public final void populateChannelSpinner(Spinner channelSpinner, boolean songMode) {
		final List<String> channels = new ArrayList<String>();
		if (songMode) {
			channels.add(getString(R.string.retain));
		}
		channels.add(getString(R.string.mono));
		channels.add(getString(R.string.stereo));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, channels);
		channelSpinner.setAdapter(adapter);
	}
	/**
	 * Lists the format's encodings. The auto placeholder is used when it has none, and a single
	 * entry hides the row.
	 */
	public final void populateEncodingSpinner(Spinner encodingSpinner, AudioFormat currentFormat) {
		final List<String> encodings = new ArrayList<String>();
		for (int k : currentFormat.encodingIds) {
			encodings.add(ReflectionHelper.encodingName(k));
		}
		if (encodings.isEmpty())
			encodings.add(getString(R.string.auto));
		final View outerView = (View)encodingSpinner.getParent();
		if (encodings.size() == 1) {
			encodingSpinner.setEnabled(false);
			//hide the outer container
			outerView.setVisibility(View.GONE);
		} else {
			encodingSpinner.setEnabled(true);
			//show the outer container
			outerView.setVisibility(View.VISIBLE);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, encodings);
		encodingSpinner.setAdapter(adapter);
	}
	/**
	 * Same pattern for endianness, built from the format's endiannessIds.
	 */
	public final void populateEndiannessSpinner(Spinner endiannessSpinner, AudioFormat currentFormat) {
		final List<String> endianness = new ArrayList<String>();
		for (int k : currentFormat.endiannessIds) {
			endianness.add(ArrayUtils2.endiannessName(k));
		}
		if (endianness.isEmpty())
			endianness.add(getString(R.string.auto));
		final View outerView = (View)endiannessSpinner.getParent();
		if (endianness.size() == 1) {
			endiannessSpinner.setEnabled(false);
			//hide the outer container
			outerView.setVisibility(View.GONE);
		} else {
			endiannessSpinner.setEnabled(true);
			//show the outer container
			outerView.setVisibility(View.VISIBLE);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, endianness);
		endiannessSpinner.setAdapter(adapter);
	}
	/**
	 * Because songMode adds retain first, this list is never empty, so auto is never added. A
	 * format with no sample rates shows only retain, which hides the row and makes
	 * setSampleRateSelection give 0.
	 */
	public final void populateSampleRateSpinner(Spinner samplerateSpinner, AudioFormat currentFormat, boolean songMode) {
		final List<String> samplerates = new ArrayList<String>();
		if (songMode) {
			samplerates.add(getString(R.string.retain));
		}
		for (int k : currentFormat.sampleRates) {
			samplerates.add(Integer.toString(k));
		}
		if (samplerates.isEmpty())
			samplerates.add(getString(R.string.auto));
		final View outerView = (View)samplerateSpinner.getParent();
		if (samplerates.size() == 1) {
			samplerateSpinner.setEnabled(false);
			//hide the outer container
			outerView.setVisibility(View.GONE);
		} else {
			samplerateSpinner.setEnabled(true);
			//show the outer container
			outerView.setVisibility(View.VISIBLE);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, samplerates);
		samplerateSpinner.setAdapter(adapter);
	}

}
