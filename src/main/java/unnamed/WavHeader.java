package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The 44-byte RIFF/WAVE header written in front of recorded PCM once its length is known. */
public final class WavHeader {
    private WavHeader() {
    }

    /** Format tag 3 (IEEE float) for 32-bit data, else 1 (integer PCM). */
    public static byte[] build(int dataLength, int sampleRate, int channels, int bitDepth) {
        int blockAlign = channels * (bitDepth / 8);
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataLength);
        b.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        b.putShort((short) (bitDepth == 32 ? 3 : 1)).putShort((short) channels);
        b.putInt(sampleRate).putInt(sampleRate * blockAlign);
        b.putShort((short) blockAlign).putShort((short) bitDepth);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataLength);
        return b.array();
    }
}
