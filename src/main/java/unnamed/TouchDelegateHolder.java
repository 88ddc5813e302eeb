package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * R8-merged holder. Kind 2 (editor): the root view (2131362150) is padded by the system bars'
 * insets, so no control lies under them. Other kinds hold a delegate for their owners.
 */
public final class TouchDelegateHolder implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object delegate;

    public TouchDelegateHolder(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
