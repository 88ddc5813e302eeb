package unnamed;

import android.view.View;

/** Stand-in for the app's R8 copy of TextInputLayout's internals (end layout c with its end icon view m) */
public class BundledTextInputLayout {
    public EndLayout c;

    public static class EndLayout {
        public View m;
    }
}
