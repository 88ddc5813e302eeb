package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/** Stand-in for the app's R8 copy of SearchView.SearchAutoComplete (l: a soft-input request is pending) */
public class BundledSearchAutoComplete extends AutoCompleteTextView {
    public boolean l;

    public BundledSearchAutoComplete(Context context) {
        super(context);
    }
}
