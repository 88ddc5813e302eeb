/*
 * Declares a source that opens a DataSpec, exposes a SeekMap and seeks.
 */
package unnamed;

import java.io.IOException;

public interface SeekableDataSource {
    SeekMap getSeekMap();
    long open(DataSpec dataSpec) throws IOException;
    void seek(long timeUs);
}
