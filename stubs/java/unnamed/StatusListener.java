// Stand-in for AndroidX's ActivityResultCallback as Play Billing uses it (library internals, not served).
package unnamed;

public interface StatusListener {
    void onActivityResult(Object result);
}
