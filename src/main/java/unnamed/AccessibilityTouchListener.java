/*
 * Hides an icon view from accessibility services while touch exploration is on, for text views
 * that take no input; listener equality follows the wrapped holder.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class AccessibilityTouchListener
    implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchDelegateHolder holder;

    public AccessibilityTouchListener(final TouchDelegateHolder h) {
        this.holder = h;
    }

    /**
     * Equality and hash follow the holder, so listeners built on equal holders count as the same
     * listener.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AccessibilityTouchListener)) {
            return false;
        }

        final AccessibilityTouchListener other = (AccessibilityTouchListener) o;
        return holder.equals(other.holder);
    }

    @Override
    public final int hashCode() {
        return holder.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(final boolean enabled) {
        final EditTextState state = (EditTextState) holder.delegate;
        final TextView textView = state.textView;
        if (textView != null) {
            // Only text views with input type 0, which are not editable, are handled; others keep
            // their icon's setting.
            if (textView.getInputType() != 0) {
                return;
            }
            final View iconView = state.iconView;
            final WeakHashMap views = ViewCache.views;
            iconView.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
}
