/*
 * Sets up the process at startup. attachBaseContext installs multidex support when the VM lacks
 * it. onCreate sets a default uncaught-exception handler, caches ApplicationInfo, builds a
 * locale-specific Resources object and probes the audio hardware. The probe copies the output
 * buffer size and sample rate reported by AudioManager into FileUtils, and sets
 * FileUtils.floatEnabled only if both a float AudioRecord and a float AudioTrack initialise at
 * that rate. getLocalizedString and getFlags rely on state that onCreate fills in.
 */
package io.pellalix.wavstudio.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewConfiguration;

import com.bin.Hook777;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

import unnamed.CustomizedExceptionHandler;
import unnamed.MultiDexHelper;
import unnamed.AppPreferences;
import unnamed.LanguageOption;
import unnamed.FileUtils;
import unnamed.ErrorLogger;

public class DefaultApplication extends Hook777 {
	/**
	 * Stays null until updateLocale runs; getLocalizedString checks for that before reading from
	 * it.
	 */
	public static Resources localizedResources;
	/**
	 * Set in onCreate; getFlags dereferences it, so calling getFlags earlier throws
	 * NullPointerException.
	 */
	public static ApplicationInfo appInfo;

	public DefaultApplication() {
		super(0);
	}

	public static String getLocalizedString(int stringRes) {
		if (localizedResources != null) {
			return localizedResources.getString(stringRes);
		} else {
			return "";
		}
	}

	public static void updateLocale(Context appContext) {
		appContext = appContext.getApplicationContext();

		// creates a new DisplayMetrics, and sets the display area to the same as defined by the default display metrics
		DisplayMetrics dm = new DisplayMetrics();
		dm.setTo(appContext.getResources().getDisplayMetrics());

		// creates a new Configuration based on the default configuration
		Configuration config = new Configuration(appContext.getResources().getConfiguration());

		// pick the configured language; 'system' leaves the locale unset
		SharedPreferences prefs = new AppPreferences(appContext).prefs;
		// With "system", localeobj stays null and setLocale receives null. A code that matches no
		// LanguageOption becomes new Locale(code), and since the loop never breaks, the last
		// matching entry wins.
		String language = prefs.getString("language", "system");
		boolean islanguagesystem = language.equalsIgnoreCase("system");
		Locale localeobj = null;
		if (!islanguagesystem) {
			for (LanguageOption l : LanguageOption.values()) {
				if (l.code.equalsIgnoreCase(language))
					localeobj = l.locale;
			}
			if (localeobj == null)
				localeobj = new Locale(language);
		}
		config.setLocale(localeobj);

		// sets a dedicated Resources object for locale-specific requests
		localizedResources = new Resources(appContext.getResources().getAssets(), dm, config);
	}

	public static int getFlags() {
		return appInfo.flags;
	}

	// installs the MultiDex support before anything else runs
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i("MultiDex", "Installing application");
		// If the VM already supports multidex, nothing is patched and the method returns early.
		if (MultiDexHelper.vmSupportsMultidex) {
			Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
			return;
		}
		try {
			ApplicationInfo applicationInfo;
			try {
				// A RuntimeException here is treated as a test context, and patching is skipped
				// rather than failing startup.
				applicationInfo = getApplicationInfo();
			} catch (RuntimeException e) {
				Log.w("MultiDex",
						"Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
						e);
				applicationInfo = null;
			}
			if (applicationInfo == null) {
				Log.i("MultiDex",
						"No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
				return;
			}
			// Any other failure during installation is rethrown as a RuntimeException, which stops
			// the application from starting.
			MultiDexHelper.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
		} catch (Exception e) {
			Log.e("MultiDex", "MultiDex installation failure", e);
			throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
		}
		Log.i("MultiDex", "install done");
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate, so exceptions raised during it and the rest of startup reach
		// this handler.
		Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("StackTraces"));
		super.onCreate();

		// From here on, getFlags and getLocalizedString have the state they read.
		appInfo = getApplicationInfo();
		updateLocale(getApplicationContext());

		// clear ViewConfiguration's permanent menu key flag so the overflow menu is shown (before Android 11)
		Context c = getApplicationContext();
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				ViewConfiguration config = ViewConfiguration.get(c);
				// Reflection failures, such as a missing field, are swallowed by the empty catch,
				// leaving the menu key flag unchanged.
				Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
				if (menuKeyField != null) {
					menuKeyField.setAccessible(true);
					menuKeyField.setBoolean(config, false);
				}
			}
		} catch (Exception ignored) {
		}

		// read the device's native output buffer size and sample rate
		AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		if (am != null) {
			// Either property may be null or non-numeric. In both cases the existing FileUtils
			// value is kept.
			String sf = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
			String sr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
			if (sf != null) {
				try {
					FileUtils.bufferSizeHint = Integer.parseInt(sf);
				} catch (Exception e) {
					ErrorLogger.log(e, "3wdfghu7ryivhkw9");
				}
			}
			if (sr != null) {
				try {
					FileUtils.sampleRate = Integer.parseInt(sr);
				} catch (Exception e) {
					ErrorLogger.log(e, "v08u2kj72hw");
				}
			}
		}

		// does the device support floating point audio recording?
		boolean recFloat = false;
		// Float recording is tested by building a real AudioRecord at the FileUtils sample rate. A
		// non-positive minimum buffer size counts as unsupported, and no recorder is built.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int size = AudioRecord.getMinBufferSize(FileUtils.getSampleRate(),
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT);
			if (size > 0) {
				try {
					AudioRecord ar = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
							FileUtils.getSampleRate(),
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_FLOAT, size);
					recFloat = ar.getState() == AudioRecord.STATE_INITIALIZED;
					// Released right away, since only its initialisation state matters.
					ar.release();
				} catch (Exception e) {
					ErrorLogger.log(e, "f 932u4ij2jmf");
					recFloat = false;
				}
			}
		}

		if (recFloat) {
			// Check if Playback/Output also supports Float
			boolean playFloat = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int size = AudioTrack.getMinBufferSize(FileUtils.getSampleRate(),
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_FLOAT);
				if (size > 0) {
					try {
						AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_UNKNOWN).setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build();
						AudioFormat fmt = new AudioFormat.Builder().setSampleRate(FileUtils.getSampleRate())
								.setEncoding(AudioFormat.ENCODING_PCM_FLOAT)
								.setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build();
						AudioTrack at = new AudioTrack(attr, fmt, size, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
						playFloat = at.getState() == AudioTrack.STATE_INITIALIZED;
						at.release();
					} catch (Exception e) {
						ErrorLogger.log(e, "b092o3jfdmjd35");
						playFloat = false;
					}
				}
			}
			// Float is kept only when recording and playback both pass; a device that records
			// float but cannot play it ends with floatEnabled false, which hides the float switch
			// in RecordActivity's settings dialog.
			recFloat = playFloat;
		}
		FileUtils.floatEnabled = recFloat;
	}
}
