// Stand-in for protobuf-lite's map entry as bundled.
package unnamed;

public class Entry {
    public Object key;
    public Object value;
}
