// Stand-in for AndroidX WindowInsetsCompat.Impl as the app's R8 copy holds it.
package unnamed;

public class InsetsImpl {
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
