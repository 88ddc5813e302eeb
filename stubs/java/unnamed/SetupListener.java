// Stand-in for the ad library's client setup (library internals, not served).
package unnamed;

public interface SetupListener {
    void setup(boolean enabled, android.content.Context context, OutputStep step) throws SetupException;
}
