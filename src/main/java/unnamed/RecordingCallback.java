package unnamed;

import android.media.AudioTrack;
import android.view.View;

import io.pellalix.wavstudio.formats.LameMp3;
import io.pellalix.wavstudio.usb.UsbMicrophone;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Receives the USB microphone's packets (raw little-endian PCM of bitResolution bits) for
 * RecordActivity's recording: drops them while paused, applies gain and limiter, plots them and
 * writes them to the WAV body (in the device format) or the MP3 encoder; with monitoring on they
 * also go, resampled, to the monitor track. The stream is stopped once recording ends.
 */
public final class RecordingCallback implements UsbMicrophone.WriteCallback {
    public final RecorderController controller;
    public final PlaybackParams session;
    public final int channels;
    public final int bitResolution;
    public final Resampler resampler;
    public final boolean mp3;
    public final RandomAccessFile file;
    public final int sampleRate;
    public final PeakLimiter limiter;
    public final LameMp3 lame;

    public RecordingCallback(RecorderController controller, PlaybackParams session, int channels, int bitResolution,
                             Resampler resampler, boolean mp3, RandomAccessFile file, int sampleRate,
                             PeakLimiter limiter, LameMp3 lame) {
        this.controller = controller;
        this.session = session;
        this.channels = channels;
        this.bitResolution = bitResolution;
        this.resampler = resampler;
        this.mp3 = mp3;
        this.file = file;
        this.sampleRate = sampleRate;
        this.limiter = limiter;
        this.lame = lame;
    }

    /** The editor's take (ActionRunnable 15): USB input into the selected track's format, gain from the session. */
    public PlaybackSession editorSession;

    public RecordingCallback(PlaybackSession editorSession, RandomAccessFile file, int bitResolution, int channels,
                             PeakLimiter limiter, Resampler resampler) {
        this(null, null, channels, bitResolution, resampler, false, file, 0, limiter, null);
        this.editorSession = editorSession;
    }

    private void writeEditorTake(byte[] data, int size) {
        PlaybackSession s = editorSession;
        if (!s.recording) {
            s.microphone.stopStreaming();
            return;
        }
        if (size <= 0)
            return;
        byte[] chunk = size < data.length ? java.util.Arrays.copyOf(data, size) : data;
        float[] samples = SampleConverter.bytesToFloats(chunk, bitResolution);
        limiter.limitWithGain(samples, s.volume);
        io.pellalix.wavstudio.objects.AudioObject track = s.source.getSelectedTrack().audio;
        float[] out = SampleConverter.convertChannels(resampler.process(samples), channels, track.getChannels());
        try {
            file.write(SampleConverter.floatsToBytes(out, track.bitsPerSample));
        } catch (IOException e) {
            ErrorLogger.report(e, "usbwrite");
            s.recording = false;
        }
    }

    @Override
    public void onWrite(byte[] data, int size) {
        if (controller == null) {
            writeEditorTake(data, size);
            return;
        }
        RecorderController c = controller;
        if (!c.recording) {
            c.usbMic.stopStreaming();
            return;
        }
        if (c.paused || size <= 0)
            return;
        byte[] chunk = data;
        if (size < data.length) {
            chunk = new byte[size];
            System.arraycopy(data, 0, chunk, 0, size);
        }
        float[] samples = SampleConverter.bytesToFloats(chunk, bitResolution);
        limiter.limitWithGain(samples, c.gain);
        View visualizer = c.visualizer;
        if (visualizer != null) {
            ((PlotRenderer) visualizer).configure(samples.length / channels, channels, sampleRate);
            ((PlotRenderer) visualizer).setData(samples);
        }
        try {
            if (mp3) {
                if (!lame.nativeFeedStream(samples, samples.length)) {
                    c.stop();
                    return;
                }
            } else {
                file.write(SampleConverter.floatsToBytes(samples, bitResolution));
            }
        } catch (IOException e) {
            ErrorLogger.report(e, "usbwrite");
            c.stop();
            return;
        }
        if (c.monitoring && session != null) {
            AudioTrack track = session.track;
            if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
                track.play();
            float[] out = SampleConverter.convertChannels(resampler.process(samples), channels, session.channelCount);
            if (session.floatOutput)
                track.write(out, 0, out.length, AudioTrack.WRITE_BLOCKING);
            else
                track.write(SampleConverter.floatsToBytes(out, 16), 0, out.length * 2);
        }
        c.bytesWritten += size;
        c.progress = (float) (c.bytesWritten / channels / (bitResolution / 8)) / sampleRate;
    }
}
