package unnamed;

/**
 * Float sample helpers of the effect readers (FloatFileReader): little-endian float32 bytes to
 * floats, reusing the given array when it has the right length.
 */
public class SampleBuffer {
    public static float[] bytesToFloats(byte[] data, float[] reuse) {
        int count = data.length / 4;
        float[] out = reuse != null && reuse.length == count ? reuse : new float[count];
        java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(out);
        return out;
    }
}
