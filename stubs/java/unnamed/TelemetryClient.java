// Stand-in for GMS's telemetry client (not served): hands out the service binder proxy.
package unnamed;

public class TelemetryClient {
    public TelemetryService service;

    public Object getService() {
        return service;
    }
}
