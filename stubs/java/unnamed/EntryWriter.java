// Stand-in for protobuf-lite's map-entry writer as bundled.
package unnamed;

import java.io.IOException;

public interface EntryWriter {
    void writeTo(Entry entry, Object output) throws IOException;
}
