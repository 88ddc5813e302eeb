package unnamed;

/** Stand-in for protobuf-lite CodedInputStream.newInstance */
public final class CodedInputStream {
    public static ByteSource newInstance(byte[] data, int offset, int length) {
        return new ByteSource(data, offset, length);
    }
}
