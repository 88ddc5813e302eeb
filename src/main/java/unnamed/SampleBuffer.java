package unnamed;

/**
 * Float sample helpers of the effect readers (FloatFileReader): little-endian float32 bytes to
 * floats, reusing the given array when it has the right length.
 */
public class SampleBuffer {
    /** The player's window of recent samples (TaskRunner 3): the newest floats, oldest first. */
    public final float[] window;

    public SampleBuffer() {
        this(0);
    }

    public SampleBuffer(int capacity) {
        window = new float[capacity];
    }

    /** Shifts the window left and appends the newest floats (only the last capacity ones fit). */
    public void add(float[] data) {
        int n = Math.min(data.length, window.length);
        System.arraycopy(window, n, window, 0, window.length - n);
        System.arraycopy(data, data.length - n, window, window.length - n, n);
    }

    public static float[] bytesToFloats(byte[] data, float[] reuse) {
        int count = data.length / 4;
        float[] out = reuse != null && reuse.length == count ? reuse : new float[count];
        java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(out);
        return out;
    }
}
