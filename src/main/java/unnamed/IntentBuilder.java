/*
 * IntentBuilder plays several unrelated roles, and the constructor picks which one. The roles are
 * a Custom Tabs launch-intent builder, an audio converter over Libsndfile, a Spatializer
 * capability check, a Metric list builder and an error reporter that chains work onto a
 * ReportTask. All roles share the fields target, helper, data and flag, and each method casts them
 * to the types its role needs. A method called on an instance built for another role fails with
 * ClassCastException. The meaning of flag also changes with the role: instant apps, cancel marker,
 * immersive support, or which send() path to take.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.pellalix.wavstudio.formats.Libsndfile;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class IntentBuilder implements AudioConverter, ConversionListener {
    /**
     * Set to 1 in the static initializer and copied into every report that send() builds on its
     * flag-true path.
     */
    public static volatile int version;
    /**
     * Fixed at construction: an Intent, Libsndfile, Context, Spatializer, NaturalOrder or
     * caller-supplied source, depending on the constructor.
     */
    public final Object target;
    /**
     * Handler, IntentExtras, Executor, ResultFactory or ChannelLayouts, depending on the
     * constructor; the Spatializer constructor leaves it null.
     */
    public Object helper;
    public boolean flag;
    /**
     * Holds ActivityOptions for build(), the AudioObject from convert(), the ReportTask for
     * send(), the int[] for the metric prepare(), or a ClientListener.
     */
    public Object data;
    /** A request's response as TaskDispatcher2 15 delivers it: the result, or the error, and whether more follow. */
    public Object result;
    public Object error;
    public boolean intermediate;

    static {
        version = 1;
    }

    /**
     * Kind 1 builds the converter, with a Handler on the main looper. Any other value builds a tab
     * intent builder with instant apps enabled and no session.
     */
    public IntentBuilder(int kind) {
        switch (kind) {
            case 1: {
                target = new Libsndfile();
                helper = new Handler(Looper.getMainLooper());
                flag = false;
                break;
            }
            default: {
                target = new Intent("android.intent.action.VIEW");
                helper = new IntentExtras();
                flag = true;
            }
        }
    }

    /**
     * Used by create(), which passes the executor as helper and a task as data for send().
     */
    public IntentBuilder(Context context, Object helper, Object data, boolean flag) {
        this.target = context;
        this.helper = helper;
        this.data = data;
        this.flag = flag;
    }

    public IntentBuilder(ClientListener listener) {
        flag = false;
        target = null;
        helper = null;
        data = listener;
    }

    public IntentBuilder(Object source, ResultFactory factory) {
        flag = false;
        target = source;
        helper = factory;
        data = null;
    }

    /**
     * With a session, the intent is pinned to the session component's package and carries its
     * binder under the SESSION key. With null, build() later adds a null binder instead.
     */
    public IntentBuilder(TabSession session) {
        target = new Intent("android.intent.action.VIEW");
        helper = new IntentExtras();
        flag = true;
        if (session != null) {
            final Intent intent = (Intent) target;
            intent.setPackage(((ComponentName) session.componentName).getPackageName());
            final StateSaver binder = (StateSaver) session.session;
            final Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    /**
     * helper and data stay null; flag is true whenever the immersive audio level is nonzero.
     */
    public IntentBuilder(Spatializer target2) {
        target = target2;
        flag = (target2.getImmersiveAudioLevel() != 0);
    }

    public IntentBuilder(NaturalOrder metricProvider, ChannelLayouts target2, boolean correct, int[] resourcesID) {
        target = metricProvider;
        helper = target2;
        flag = correct;
        data = resourcesID;
    }

    /**
     * When b is true, a ContextTaskRunnable with 5 is submitted; otherwise a TaskRunnable with 2.
     * taskHolder.task is read as soon as the runnable is submitted, and b becomes flag, which
     * later selects send()'s path.
     */
    public static IntentBuilder create(final Context context, final Executor executor, final boolean b) {
        final TaskHolder taskHolder = new TaskHolder();
        if (b) {
            executor.execute(new ContextTaskRunnable(context, taskHolder, 5, false));
        } else {
            executor.execute(new TaskRunnable(2, taskHolder));
        }
        return new IntentBuilder(context, executor, taskHolder.task, b);
    }

    public LaunchOptions build() {
        final Intent intent = (Intent) this.target;
        // The SESSION key must be present, even with a null binder, for the intent to be taken as
        // a Custom Tabs launch.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            final Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        final Bundle extras = new Bundle();
        intent.putExtras(extras);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // A header bundle the caller already attached is reused, so its other headers survive, and
        // an existing Accept-Language value is never overwritten.
        if (Build.VERSION.SDK_INT >= 24) {
            final String acceptLanguage = LocaleUtils.acceptLanguage();
            if (!TextUtils.isEmpty((CharSequence) acceptLanguage)) {
                Bundle bundleExtra;
                if (intent.hasExtra("com.android.browser.headers")) {
                    bundleExtra = intent.getBundleExtra("com.android.browser.headers");
                } else {
                    bundleExtra = new Bundle();
                }
                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", acceptLanguage);
                    // Writing the bundle back is needed because a newly created bundle is not yet
                    // attached to the intent.
                    intent.putExtra("com.android.browser.headers", bundleExtra);
                }
            }
        }
        // On API 34+ an ActivityOptions is created if none was given, and identity sharing is
        // turned off. Below 34, data stays whatever the constructor set, usually null.
        if (Build.VERSION.SDK_INT >= 34) {
            if (this.data == null) {
                this.data = ActivityOptionsFactory.create();
            }
            ActivityOptionsHelper.setShareIdentityEnabled((ActivityOptions) this.data, false);
        }
        final ActivityOptions activityOptions = (ActivityOptions) this.data;
        if (activityOptions != null) {
            return new LaunchOptions(intent, activityOptions.toBundle(), 4, false);
        }
        return new LaunchOptions(intent, null, 4, false);
    }

    @Override
    public void cancel() {
        // Set before the native kill so a running convert() sees the cancel and drops its result.
        flag = true;
        ((Libsndfile) target).nativeKill();
    }

    @Override
    public int getProgress() {
        return ((Libsndfile) target).getLoadProgress();
    }

    @Override
    public boolean prepare(final File file, final AudioParams audioParams) {
        return ((Libsndfile) target).validate(file, audioParams);
    }

    /**
     * n must be a valid index into the int[] given at construction, and array needs at least
     * list.size entries. Otherwise an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public MetricSet prepare(final int n, final InputList list, final int[] array) {
        final MetricCollector metricCollector = new MetricCollector((NaturalOrder) target);
        final int n2 = ((int[]) data)[n];
        ArgumentChecks.checkNonNegative("initialCapacity", 4);
        Object[] elements = new Object[4];
        int count = 0;
        for (int i = 0; i < list.size; i++) {
            Metric element = new Metric(n, list, i, (ChannelLayouts) helper, array[i], flag, metricCollector);
            // grow the backing array when it is full
            int length = elements.length;
            // growCapacity returns a capacity of at least count + 1. When all 4 initial slots are
            // filled, the fifth element forces a copy into a larger array.
            int newCapacity = CapacityMath.growCapacity(length, count + 1);
            if (newCapacity > length) {
                elements = Arrays.copyOf(elements, newCapacity);
            }
            elements[count] = element;
            count++;
        }

        // Only the first count slots are exposed; an empty list gives a list of size 0.
        return ImmediateList.asList(count, elements);
    }

    @Override
    public boolean convert(final Context context, final File file, final File file2, final AudioParams audioParams, final int n) {
        try {
            flag = false;
            final int[] load = ((Libsndfile) target).load(context, file, file2, audioParams, n);
            if (load[3] != 0) {
                final int n2 = load[0];
                final int n3 = load[1];
                final int n4 = load[2];
                if (!flag) {
                    if (n3 == 1 || n3 == 2) {
                        if (n2 > 0) {
                            data = new AudioObject(file, file2, n2, n3, n4);
                            ((Handler) helper).post((Runnable) null);
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            ErrorLogger.report(ex, "butnwkvj");
            return false;
        }
    }

    @Override
    public AudioObject getAudioObject() {
        return (AudioObject) data;
    }

    /**
     * Forwards to send() with no detail or tag, so the report carries only the code, time and
     * exception.
     */
    public void log(final int n, final long n2, final Exception ex) {
        this.send(n, n2, ex, null, null);
    }

    public void log(final int n, final long n2) {
        this.send(n, n2, null, null, null);
    }

    public boolean isSpatializationSupported(ErrorInfo errorInfo, AttributesProvider attributesProvider) {
        // E-AC-3 JOC reported with 16 channels is checked as 12, and IAMF with unknown (-1)
        // channels as 6. A count with no channel mask returns false without asking the
        // Spatializer. The format is 16-bit PCM (encoding 2), and the sample rate is set only when
        // known.
        final String mimeType = errorInfo.mimeType;
        int channelCount = errorInfo.channelCount;
        if (Objects.equals(mimeType, "audio/eac3-joc") && channelCount == 16) {
            channelCount = 12;
        } else if (Objects.equals(errorInfo.mimeType, "audio/iamf") && channelCount == -1) {
            channelCount = 6;
        }
        final int channelMask = SenderUtils.channelMask(channelCount);
        if (channelMask == 0) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder();
        builder.setEncoding(2);
        builder.setChannelMask(channelMask);
        if (errorInfo.sampleRate != -1) {
            builder.setSampleRate(errorInfo.sampleRate);
        }
        return ((Spatializer) target).canBeSpatialized((AudioAttributes) attributesProvider.getAttributes().attributes, builder.build());
    }

    /**
     * When flag is false, code, time, exception, detail and tag are all ignored, and a
     * SeverityMapper continuation is chained onto the task. When flag is true, an ErrorReport is
     * built and chained through ReportedEvent. Both paths return a new ReportTask that the
     * listener completes through the executor.
     */
    public ReportTask send(int code, long time, Exception exception, String detail, String tag) {
        if (!flag) {
            ReportTask task = (ReportTask) data;
            Executor executor = (Executor) helper;
            SeverityMapper continuation = new SeverityMapper(7);
            ReportTask result = new ReportTask();
            ContinuationListener listener = new ContinuationListener(executor, continuation, result, 0);
            task.listeners.add(listener);
            // The listener is added before flushListeners() so that the flush includes it.
            task.flushListeners();
            return result;
        } else {
            Context context = (Context) target;

            MessageBuilder builder = ErrorReport.newBuilder();

            String packageName = context.getPackageName();
            // copyOnWrite() is called before every write to builder.instance; keep that pairing
            // when adding fields.
            builder.copyOnWrite();
            ErrorReport.setPackageName((ErrorReport) builder.instance, packageName);
            builder.copyOnWrite();
            ErrorReport.setTimestamp((ErrorReport) builder.instance, time);
            int currentVersion = IntentBuilder.version;
            builder.copyOnWrite();
            ErrorReport.setVersion((ErrorReport) builder.instance, currentVersion);

            if (exception != null) {
                // The full printed stack trace is stored, including causes, along with the
                // exception's class name.
                StringWriter writer = new StringWriter();
                exception.printStackTrace(new PrintWriter(writer));
                String stackTrace = writer.toString();

                builder.copyOnWrite();
                ErrorReport.setStackTrace((ErrorReport) builder.instance, stackTrace);

                String exceptionName = exception.getClass().getName();
                builder.copyOnWrite();
                ErrorReport.setExceptionName((ErrorReport) builder.instance, exceptionName);
            }

            // A null tag or detail leaves that field unset rather than storing an empty value.
            if (tag != null) {
                builder.copyOnWrite();
                ErrorReport.setTag((ErrorReport) builder.instance, tag);
            }

            if (detail != null) {
                builder.copyOnWrite();
                ErrorReport.setDetail((ErrorReport) builder.instance, detail);
            }

            ReportTask task = (ReportTask) data;
            Executor executor = (Executor) helper;

            ReportedEvent reportedEvent =
                    new ReportedEvent(code, builder);

            ReportTask result = new ReportTask();
            ContinuationListener listener = new ContinuationListener(executor, reportedEvent, result, 0);
            task.listeners.add(listener);
            task.flushListeners();
            return result;
        }
    }
}
