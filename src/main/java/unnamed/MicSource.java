package unnamed;

import android.media.MediaRecorder;
import android.os.Build;

/**
 * The input routes offered in the recorder settings. The label is what the "mic_source" preference
 * stores; a route whose audioSource is -1 is not offered on this platform.
 */
public enum MicSource {
    DEFAULT("default", MediaRecorder.AudioSource.DEFAULT),
    MIC("microphone", MediaRecorder.AudioSource.MIC),
    CAMCORDER("camcorder", MediaRecorder.AudioSource.CAMCORDER),
    VOICE_RECOGNITION("voice recognition", MediaRecorder.AudioSource.VOICE_RECOGNITION),
    VOICE_COMMUNICATION("voice communication", MediaRecorder.AudioSource.VOICE_COMMUNICATION),
    UNPROCESSED("unprocessed", Build.VERSION.SDK_INT >= 24 ? MediaRecorder.AudioSource.UNPROCESSED : -1),
    BLUETOOTH("bluetooth", MediaRecorder.AudioSource.VOICE_COMMUNICATION);

    public final String label;
    public final int audioSource;

    MicSource(String label, int audioSource) {
        this.label = label;
        this.audioSource = audioSource;
    }
}
