/*
 * Stand-in for protobuf-lite's GeneratedExtensionRegistryLoader, whose name is the logger name.
 */
package unnamed;

public class ExtensionLogger {
    /** Where written entries go (a ListenerAdapter of kind 19 sets itself). */
    public Object output;
    public final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

    /** Writes a protobuf tag: field number and wire type as one varint. */
    public void writeTag(int field, int wireType) {
        int tag = (field << 3) | wireType;
        while ((tag & ~0x7F) != 0) {
            bytes.write((tag & 0x7F) | 0x80);
            tag >>>= 7;
        }
        bytes.write(tag);
    }
}
