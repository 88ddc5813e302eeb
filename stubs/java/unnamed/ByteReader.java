/*
 * Stand-in for the bundled media library's big-endian reader over a byte array.
 */
package unnamed;

import java.nio.charset.Charset;

public class ByteReader {
    public byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void skip(int count) {
        position += count;
    }

    public int readUint8() {
        return data[position++] & 0xFF;
    }

    public int readUint16() {
        return (readUint8() << 8) | readUint8();
    }

    public int readUint24() {
        return (readUint16() << 8) | readUint8();
    }

    public int readInt() {
        return (readUint16() << 16) | readUint16();
    }

    public int readInt32() {
        return readInt();
    }

    public String readString(int length) {
        String s = new String(data, position, length, Charset.forName("UTF-8"));
        position += length;
        return s;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String readString(int length, Charset charset) {
        String s = new String(data, position, length, charset);
        position += length;
        return s;
    }
}
