// Stand-in for Google Mobile Ads internals (not served): the ad library's background event recorder (holds the submitted tasks). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class BackgroundRecorder {
    public final java.util.ArrayList<Object> submitted = new java.util.ArrayList<>();

    public BackgroundRecorder(ContextRunnable a0) {
    }

    public void submit(Object task) {
        submitted.add(task);
    }
}
