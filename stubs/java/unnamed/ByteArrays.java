// Stand-in for the bundled media player's Util.EMPTY_BYTE_ARRAY (not served).
package unnamed;

public final class ByteArrays {
    public static final byte[] empty = new byte[0];
}
