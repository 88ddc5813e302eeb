// Stand-in for Volley's post-delivery runnable as bundled (not served).
package unnamed;

public interface PostAction extends Runnable {
}
