/*
 * Mutable record that groups a view with its event state, tag, animator, window id and callback;
 * it has no behavior of its own.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewTransitionState
{
    public View view;
    public AdEvent state;
    public String tag;
    public Animator animator;
    public WindowId windowId;
    public ViewValues callback;
}
