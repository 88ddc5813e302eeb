// Stand-in for RecyclerView.ViewHolder as the app's R8 copy holds it (flags and position are
// package-private in the served library).
package unnamed;

import android.view.View;

public class ItemHolder {
    public final View itemView;
    public int position = -1;
    public int flags;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isInvalid() {
        return (flags & 4) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
    }
}
