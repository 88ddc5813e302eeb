// Stand-in for CoordinatorLayout.LayoutParams as the app's R8 copy holds it.
package unnamed;

public class ChildLayoutParams extends BaseLayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
