/*
 * Stand-in for the bundled media library's bit reader over a byte array (most significant bit
 * first).
 */
package unnamed;

public final class BitReader {
    public final byte[] data;
    private int bitPosition;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public int bitsLeft() {
        return data.length * 8 - bitPosition;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int b = data[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1;
            value = (value << 1) | b;
            bitPosition++;
        }
        return value;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }
}
