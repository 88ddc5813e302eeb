// Stand-in for Google Mobile Ads internals (not served): a timing reporter.
package unnamed;

public class ReportingClient {
    public final TimingLogger logger = new TimingLogger();

    public static class TimingLogger {
        public void log(int code, long elapsed, Object a, Object b, String name) {
            android.util.Log.d("Ads", name + " " + code + " " + elapsed + " ms");
        }

        public void record(int tagId, long elapsed) {
            android.util.Log.d("Ads", tagId + " " + elapsed + " ms");
        }
    }
}
