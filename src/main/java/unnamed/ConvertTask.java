/*
 * Converts one or more audio files and reports back through a Handler, with the mode field
 * choosing among three jobs. Mode 1 runs the whole batch. For each input it builds an output path,
 * decodes into a temporary file through an AudioConverter, then encodes that file to the target
 * through an Encoder. It posts results and errors to the handler. Mode 0 is the progress poller:
 * it reads the decoder or encoder that mode 1 stores on the shared ConversionJob and reposts
 * itself while either is set. Any other mode, such as the 2 that mode 1 posts, shows an error
 * toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class ConvertTask implements Runnable {
   public final int mode; // 0: Progress update, 1: Actual conversion, otherwise: Error
   public final ConversionJob job;

   public ConvertTask(ConversionJob j, int m) {
      mode = m;
      job = j;
   }

@Override
public final void run() {
    // Mode 1 does no UI work itself; it posts ConvertTask mode 2, InflateTask and SwitchTask
    // instances to job.handler instead.
    switch (mode) {
    case 0: {
        // progress updates
        Handler h = job.handler;
        Context c = job.activity;
        LoadCallback cb = job.callback;

        // With no callback nothing is reported and the task is not reposted, so polling stops at
        // once.
        if (cb != null) {
        // In batch mode the prefix reads like "2 of 5 ", so the status becomes that prefix
        // followed by the decoding or encoding text.
        String action = job.statusPrefix == null ? "" : job.statusPrefix;

        // Polling reposts itself every 100 ms only while a decoder or encoder is set; once both
        // are null the chain ends.
        // Read once: the worker thread clears them when a step ends.
        AudioConverter decoder = job.audioConverter;
        Encoder encoder = job.encoder;
        // Decoding is checked first: while a file is decoding, encoder is null, and mode 1 clears
        // audioConverter before it sets encoder.
        if (decoder != null) {
            action += c.getString(2131951742);
            cb.onProgress(action, decoder.getProgress());
            h.postDelayed(this, 100);
        } else if (encoder != null) {
            action += c.getString(2131951761);
            cb.onProgress(action, encoder.getProgress());
            h.postDelayed(this, 100);
        }
        }

        break;
    }
    case 1: {
        // running stays true until every input has been tried or the loop breaks on cancel.
        job.running = true;
        final ConverterActivity c = job.activity;
        final Handler h = job.handler;

        h.post(new InflateTask(this, 0));

        // A single-file job keeps these defaults, so its error toast is long and its status has no
        // prefix; batch mode overwrites both for each file.
        job.statusPrefix = null;
        job.toastDuration = Toast.LENGTH_LONG;

        // Output paths are built only in batch mode; a single input uses the outputFile already
        // set on the job.
        boolean batchMode = job.inputFiles.length > 1;
        int outFileCount = 1;
        ArrayList<String> outFiles = new ArrayList<String>();

        // Generate file names
        if (batchMode) {
           for (File file: job.inputFiles) {
              String fn = file.getName();
              // keep the name up to and including the last dot
              int dot = fn.lastIndexOf(".");
              String fnc = dot > -1 ? fn.substring(0, dot + 1) : fn;
              if (!outFiles.contains(fnc)) {
                 outFiles.add(fnc);
              } else {
                 outFiles.add(fn.replace(".", "_"));
              }
           }
        }

        for (File file: job.inputFiles) {
            // A cancelled job (Back confirmed, or the screen closed) converts no further file.
            if (job.cancelled) break;
            job.currentFile = file;

            if (batchMode) {
                job.toastDuration = Toast.LENGTH_SHORT;
                job.statusPrefix = String.format(Locale.US, "%d of %d ", outFileCount++, job.inputFiles.length);

                // Names were added in the same order as inputFiles, so removing the head pairs
                // each file with its own name.
                String n = outFiles.remove(0);
                for (AudioFormat ft: AudioFormat.values()) {
                    if (ft.code != job.encodingType) continue;
                    // Adds a dot only to de-duplicated names: "song_mp3" becomes "song_mp3." plus
                    // the extension. If no AudioFormat matches encodingType, no extension is added.
                    if (!n.endsWith(".")) n += ".";
                    n += ft.extension;
                    break;
                }
                // The separator is appended only when missing, so "/out" and "/out/" both give
                // "/out/" followed by the name.
                String t = StorageUtils.getOutputDir(c).getAbsolutePath();

                if (!t.endsWith(File.separator))
                    t = ArrayUtils2.concat(t, File.separator);
                job.setOutputPath(t + n);
            }

            try {
                File outFile;
                try {
                    // Decoded audio goes to one reused file named "temp" in the temp dir; it is
                    // deleted on the decode-failure paths and after encoding is attempted.
                    outFile = new File(FileUtils.getTempDir(c), "temp");
                } catch (Exception e) {
                    ErrorLogger.log(e, "8u3jg742f");
                    outFile = null;
                }
                // createdNewFile is true when the output already exists. In that case the result
                // goes to a unique name beside it if that folder is writable, or into the staging
                // dir otherwise. If the output does not exist, it is written directly.
                boolean useSameDir = StorageUtils.isWritable(job.outputFile.getParentFile());
                boolean createdNewFile = job.outputFile.exists();

                File targetFile = createdNewFile
                        ? useSameDir
                            ? ConversionJob.uniqueFile(
                                job.outputFile.getParent(),
                                job.outputFile.getName())
                            : new File(
                            FileUtils.getStagingDir(c), job.outputFile.getName())
                        : job.outputFile;

                // A file with no temp file or no target is skipped, with no error toast and no
                // result posted.
                if (outFile == null || targetFile == null) {
                    continue;
                }

                AudioParams conversionParams = new AudioParams();

                // Only raw inputs get channels, sample rate and format from the job; other inputs
                // are prepared with a default AudioParams.
                if (ConversionJob.isRawFile(job.currentFile)) {
                    conversionParams.channels = job.channels;
                    conversionParams.sampleRate = job.sampleRate;
                    conversionParams.format = AudioFormat.RAW.code | job.formatFlags | job.flags;
                    conversionParams.mode = 1;
                }

                // Stored on the job so the progress poller can read it while this file is prepared
                // and decoded.
                job.audioConverter = MediaLog.createDecoder(job.currentFile);
                AudioConverter audioConverter = job.audioConverter;

                // An input that can't be decoded is skipped, and said, as a failed one is.
                if (audioConverter == null) {
                    outFile.delete();
                    h.post(new ConvertTask(job, 2));
                    continue;
                }

                if (!audioConverter.prepare(job.currentFile, conversionParams)) {
                    outFile.delete();
                    h.post(new ConvertTask(job, 2));
                    continue;
                }

                boolean result;

                // Polling starts only after prepare succeeds; clearing job.audioConverter below is
                // what moves the status from decoding to encoding.
                h.post(job.progressUpdater);

                if (!job.audioConverter.convert(
                        c, job.currentFile, outFile, conversionParams, -1)) {
                    job.audioConverter = null;
                    outFile.delete();
                    // send error message
                    h.post(new ConvertTask(job, 2));
                    continue;
                }

                AudioObject sp = audioConverter.getAudioObject();
                job.audioConverter = null;

                AudioObject x = sp;

                // The encoding type and both flag sets are combined with bitwise OR into one codec
                // value.
                int codec = job.encodingType | job.outputFormatFlags | job.outputFlags;
                // A zero output channel count or rate falls back to a value read from the decoded
                // AudioObject.
                int channels = job.outputChannels == 0
                        ? x.getChannels() : job.outputChannels;
                int rate = job.outputSampleRate == 0 ? x.getSampleCount()
                        : job.outputSampleRate;

                // Only the AudioFormat whose code equals encodingType changes the rate, which
                // FileUtils.nearestValue maps against that format's sampleRates.
                for (AudioFormat ft : AudioFormat.values()) {
                    if (ft.code != job.encodingType) continue;
                    rate = FileUtils.nearestValue(ft.sampleRates, rate);
                }

                int samples = sp.getSampleCount();
                int channelS = sp.getChannels();
                ConversionSettings settings = new ConversionSettings();
                settings.sourceFile = outFile;
                settings.targetFile = targetFile;
                settings.sourceSampleRate = samples;
                settings.sourceChannels = channelS;
                settings.targetSampleRate = rate;
                settings.targetChannels = channels;
                settings.sourceFormat = 32;
                settings.targetFormat = codec;
                settings.startOffset = 0L;
                // The temp file is read as 4 bytes per sample, so length counts frames: 1,600,000
                // bytes of stereo gives 1,600,000 / 4 / 2 = 200,000.
                settings.length = outFile.length() / 4 / channelS;
                settings.startOffset = 0L;
                settings.targetBitrate = job.outputOption;
                settings.targetCompression = job.outputMode;
                settings.targetEncoding = job.outputFormatFlags;

                // Set on the job so the poller reports encoding; if createEncoder returns null, no
                // result is posted and the temp file is only deleted.
                job.encoder = MediaLog.createEncoder(settings);
                if (job.encoder != null) {
                    job.encoder.encode(settings);
                    job.encoder = null;

                    long targetSize = targetFile.length();
                    // Success is judged only by the target file being non-empty.
                    boolean success = targetSize > 0;

                    if (success) {
                        // When the output did not exist, the target was the output itself and
                        // nothing more is needed. Otherwise overwrite decides whether the target
                        // is moved or copied into outputFile, or deleted and reported as a
                        // failure.
                        if (!createdNewFile) {
                            result = true;
                        } else {
                            if (!job.overwrite) {
                                result = useSameDir
                                    ? FileUtils.moveFile(
                                    targetFile, job.outputFile)
                                : FileUtils.copyFile(
                                    targetFile, job.outputFile);
                            } else {
                                targetFile.delete();
                                result = false;
                            }
                        }
                    } else {
                        result = false;
                    }
                    // SwitchTask receives the result through the handler, once for each file that
                    // reached the encoder.
                    h.post(new SwitchTask(job, result, 0));
                }

                outFile.delete();
            } catch (Exception e) {
                ErrorLogger.log(e, "b9i4jh25u2");
                job.audioConverter = null;
                job.encoder = null;
                h.post(new ConvertTask(job, 2));
            }
        }

        // Posted after the loop, matching the InflateTask with argument 0 posted before it.
        h.post(new InflateTask(this, 1));
        job.running = false;
        break;
    }
    default:
        // toastDuration is short in batch mode and long for a single file, as mode 1 set it.
        Toast.makeText(
                job.activity,
                2131952152,
                job.toastDuration).show();
        break;
    }
}
}
