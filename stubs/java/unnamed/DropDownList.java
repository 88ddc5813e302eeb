package unnamed;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AppCompat DropDownListView (the list of a popup, ActivityHolder 0/11) */
public class DropDownList extends ListView {
    public Runnable resolveHoverRunnable;

    public DropDownList(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
