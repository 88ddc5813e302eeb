// Stand-in for a GMS Task result as bundled (not served).
package unnamed;

public class TaskResult {
    public boolean cancelled;
    public Object value;
    public Exception error;

    public boolean isSuccess() {
        return !cancelled && error == null;
    }

    public Object getValue() {
        return value;
    }

    public Exception getError() {
        return error;
    }
}
