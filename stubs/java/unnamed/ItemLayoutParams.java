// Stand-in for RecyclerView.LayoutParams as the app's R8 copy holds it.
package unnamed;

public class ItemLayoutParams extends BaseLayoutParams {
    public ItemHolder holder;
    public boolean insetsDirty;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
