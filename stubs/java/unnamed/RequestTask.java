/*
 * Stand-in for Google Mobile Ads' ad request runner (SwitchTask kind 5). There is no ad server:
 * executing a request does nothing.
 */
package unnamed;

public class RequestTask {
    public Object config;
    public String url;
    public Object options;
    public Logger logger = new Logger();

    public static RequestTask create(Object config, String url, boolean flag, Object options) {
        RequestTask task = new RequestTask();
        task.config = config;
        task.url = url;
        task.options = options;
        return task;
    }

    public void execute() {
    }

    /** The failure log of a request: code, elapsed milliseconds and the error. */
    public static class Logger {
        public void report(int code, long elapsedMillis, Throwable error) {
        }
    }
}
