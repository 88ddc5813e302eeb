package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.pellalix.wavstudio.activities.ConverterActivity;

import java.io.File;

/**
 * The converter's state: the input files and the output (a file, or a folder for several inputs),
 * the options chosen for the output (encodingType = the format's code, outputFormatFlags = the
 * encoding, outputFlags = the endianness, ...) and, for raw input, its channels, rate, encoding
 * and endianness; while ConvertTask runs, the file at work, its decoder and encoder.
 */
public final class ConversionJob {
    public final ConverterActivity activity;
    public final Context context;
    public final LoadCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConvertTask progressUpdater = new ConvertTask(this, 0);

    public File[] inputFiles;
    public File outputFile;
    public File currentFile;

    public int encodingType = -1;
    public int outputFormatFlags = -1;
    public int outputFlags = -1;
    public int outputChannels = -1;
    public int outputSampleRate = -1;
    public int outputOption = -1;
    public int outputMode = -1;

    public int channels = -1;
    public int sampleRate = -1;
    public int formatFlags = -1;
    public int flags = -1;

    public boolean overwrite;
    public volatile boolean running;
    public volatile boolean cancelled;
    public volatile AudioConverter audioConverter;
    public volatile Encoder encoder;
    public String statusPrefix;
    public int toastDuration;

    public ConversionJob(ConverterActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
    }

    public void setOutputPath(String path) {
        outputFile = path == null ? null : new File(path);
    }

    /** Raw PCM has no header: its channels, rate, encoding and endianness must be given. */
    public static boolean isRawFile(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".raw") || name.endsWith(".pcm");
    }

    public static boolean requiresExtraOption(File file) {
        return isRawFile(file);
    }

    /** A name beside the taken one that is free: "song.flac" becomes "song (1).flac", then "(2)"... */
    public static File uniqueFile(String parent, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        for (int n = 1; ; n++) {
            File file = new File(parent, base + " (" + n + ")" + ext);
            if (!file.exists()) {
                return file;
            }
        }
    }
}
