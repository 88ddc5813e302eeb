/*
 * Groups a session's resource references; close only closes the ManagedResource held by
 * connection, which must be set and be of that type.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {

    public ResourceRef source;
    public SessionCache sessionCache;
    public ResourceRef buffer;
    public Gate gate;
    public ResourceRef connection;
    public ResourceRef pending;

    @Override
    public final void close() {
        ManagedResource resource = (ManagedResource) ((ResourceSession) connection.get());
        resource.close();
    }
}
