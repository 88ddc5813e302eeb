// Stand-in for AndroidX WindowInsetsCompat as the app's R8 copy holds it (its impl is private in
// the served library).
package unnamed;

public class WindowInsetsState {
    public final InsetsImpl impl;
    public final int top;

    public WindowInsetsState(InsetsImpl impl, int top) {
        this.impl = impl;
        this.top = top;
    }

    public int getTopInset() {
        return top;
    }
}
