// Stand-in for GMS's telemetry service binder proxy (not served).
package unnamed;

import android.os.IBinder;

public class TelemetryService {
    public final IBinder remote;
    public final String descriptor;

    public TelemetryService(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
