/*
 * Holds a Context and uses it to serve four separate callback interfaces. create sets up the
 * shared FlagStore under its lock: it records the context and manifest metadata, picks a
 * preferences context, and loads the stored flag configuration JSON, or marks the store skipped
 * when crash counters reach their limits. The work repeats on later calls until the store is
 * marked initialized. deliver runs a LoadTask on a one-thread pool whose thread ends when idle,
 * inject hands the context to a consumer, and createConfiguration builds a FrameworkDatabaseHelper
 * after checking its inputs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartupInitializer implements SignalListener, HelperFactory, StartupTask, ObjectSink {
    public final Context context;

    public StartupInitializer(Context context) {
        // Keeps the application context, so the held reference outlives any single Activity.
        this.context = context.getApplicationContext();
    }

    public StartupInitializer(Context context, boolean z) {
        // Keeps the given context exactly as passed, unlike the one-argument constructor.
        this.context = context;
    }

    @Override
    public final Object create() {
        PatternKey patternKey = PatternFlags.DEFAULT;
        FlagStore flagStore = SharedComponents.INSTANCE.tertiary;
        Context context = this.context;
        // Double-checked: the unlocked test skips the lock once setup is done, and the test inside
        // the lock stops a second thread from repeating the work.
        if (!flagStore.initialized) {
            Object obj = flagStore.lock;
            synchronized (obj) {
                if (!flagStore.initialized) {
                    if (!flagStore.initializing) {
                        flagStore.initializing = true;
                    }
                    // Records whether this process runs as package com.google.android.gms; in that
                    // case both crash-counter limits below are bypassed.
                    flagStore.inGmsPackage = TextUtils.equals(context.getPackageName(), "com.google.android.gms");
                    Context applicationContext = context.getApplicationContext();
                    // Falls back to the given context when it has no application context.
                    if (applicationContext != null) {
                        context = context.getApplicationContext();
                    }
                    flagStore.context = context;
                    try {
                        // 128 is PackageManager.GET_META_DATA; a missing package or a null result
                        // leaves metaData unset instead of failing setup.
                        flagStore.metaData = PackageWrappers.of(context).getApplicationInfo(flagStore.context.getPackageName(), 128).metaData;
                    } catch (PackageManager.NameNotFoundException | NullPointerException ignored) {
                    }
                    try {
                        Context flagContext = flagStore.context;
                        int versionCode = GmsInfo.versionCode;
                        Context remoteContext = null;
                        try {
                            // Flag value 3 is CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY; if
                            // the package is absent, remoteContext stays null.
                            remoteContext = flagContext.createPackageContext("com.google.android.gms", 3);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        // Prefer the Play services context, then the application context, then the context itself.
                        if (remoteContext != null || flagContext == null
                                || (remoteContext = flagContext.getApplicationContext()) != null) {
                            flagContext = remoteContext;
                        }
                        SharedPreferences preferences = null;
                        if (flagContext != null) {
                            AdsPreferences adsPreferences = SharedComponents.INSTANCE.secondary;
                            // Installed as the current flag source before the limit flags below
                            // are read.
                            preferences = AdsPreferences.open(flagContext);
                        }
                        if (preferences != null) {
                            FlagSources.current.set(new PreferencesFlagSource(preferences));
                        }
                        // A limit of 0 or less turns its check off. For example, with
                        // crashWithoutWriteLimit 3 and a stored "crash_without_write" count of 3,
                        // setup is skipped.
                        if (flagStore.inGmsPackage || ((Long) CrashFlags.crashWithoutWriteLimit.get()).longValue() <= 0 || CrashCounters.read(flagStore.context, "crash_without_write") < ((Long) CrashFlags.crashWithoutWriteLimit.get()).longValue()) {
                            if (flagStore.inGmsPackage || ((Long) CrashFlags.initWithoutWriteLimit.get()).longValue() <= 0 || CrashCounters.read(flagStore.context, "init_without_write") < ((Long) CrashFlags.initWithoutWriteLimit.get()).longValue()) {
                                Context settingsContext = flagStore.context;
                                // Either forceLocal or local_flags_enabled in the stored app
                                // settings switches from the chosen preferences context to the
                                // app's own context.
                                if (((Boolean) LocalFlagSettings.forceLocal.get()).booleanValue()) {
                                    flagContext = flagStore.context;
                                } else if (((Boolean) LocalFlagSettings.checkAppSettings.get()).booleanValue()) {
                                    SharedPreferences sharedPreferences = settingsContext.getSharedPreferences("admob", 0);
                                    if (sharedPreferences != null) {
                                        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                                        String string;
                                        try {
                                            // Disk access is permitted only around this read, and
                                            // the caller's policy is restored in finally even if
                                            // the read throws.
                                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                                            string = sharedPreferences.getString("app_settings_json", "{}");
                                        } finally {
                                            StrictMode.setThreadPolicy(threadPolicy);
                                        }
                                        try {
                                            // Settings JSON that fails to parse leaves the context
                                            // choice unchanged.
                                            if (new JSONObject(string).optBoolean("local_flags_enabled")) {
                                                flagContext = flagStore.context;
                                            }
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                }
                                // With no usable context, initialized stays false, so the next
                                // create call retries setup.
                                if (flagContext != null) {
                                    AdsPreferences adsPreferences = SharedComponents.INSTANCE.secondary;
                                    flagStore.preferences = AdsPreferences.open(flagContext);
                                    if (!((Boolean) LocalFlagSettings.skipChangeListener.get()).booleanValue()) {
                                        SharedPreferences sharedPreferences2 = flagStore.preferences;
                                        if (sharedPreferences2 != null) {
                                            // The store itself listens for later preference edits
                                            // unless skipChangeListener is set.
                                            sharedPreferences2.registerOnSharedPreferenceChangeListener(flagStore);
                                        }
                                    }
                                    SharedPreferences sharedPreferences3 = flagStore.preferences;
                                    if (sharedPreferences3 != null) {
                                        StrictMode.ThreadPolicy threadPolicy2 = StrictMode.getThreadPolicy();
                                        String string2;
                                        try {
                                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy2).permitDiskReads().permitDiskWrites().build());
                                            string2 = sharedPreferences3.getString("flag_configuration", "{}");
                                        } finally {
                                            StrictMode.setThreadPolicy(threadPolicy2);
                                        }
                                        try {
                                            // A malformed stored configuration leaves
                                            // flagConfiguration unchanged.
                                            flagStore.flagConfiguration = new JSONObject(string2);
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                    flagStore.initialized = true;
                                }
                            } else {
                                // Skipped setups still count as initialized, so they are not
                                // retried.
                                flagStore.skipped = true;
                                flagStore.initialized = true;
                            }
                        } else {
                            flagStore.skipped = true;
                            flagStore.initialized = true;
                        }
                    } finally {
                        // Runs even when setup throws, so anything waiting on ready is not left
                        // blocked.
                        flagStore.initializing = false;
                        flagStore.ready.open();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void deliver(AudioPlayer callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // With core size 0, maximum 1 and an unbounded queue, tasks run one at a time on at most
        // one thread, which ends after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(),
                threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new LoadTask(this, callback, executor));
    }

    @Override
    public final void inject(Object obj) {
        ((ContextConsumer) obj).accept(this.context);
    }

    @Override
    public final DatabaseHelper createConfiguration(DatabaseConfig in) {
        String str = (String) in.name;
        AudioFocusHolder callback = (AudioFocusHolder) in.callback;
        // Checks run in the order callback, context, name; each failure throws
        // IllegalArgumentException before anything is built.
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (!TextUtils.isEmpty(str)) {
            // Always passes true for useNoBackupDirectory; a null or empty name instead reaches
            // the exception below.
            DatabaseConfig config = new DatabaseConfig(context, str, callback, true);
            return new FrameworkDatabaseHelper((Context) config.context, (String) config.name, (AudioFocusHolder) config.callback, config.useNoBackupDirectory);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }
}
