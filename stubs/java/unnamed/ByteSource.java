package unnamed;

/** Stand-in for protobuf-lite CodedInputStream over bytes */
public class ByteSource {
    public final byte[] data;
    public final int offset;
    public final int length;

    public ByteSource(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
