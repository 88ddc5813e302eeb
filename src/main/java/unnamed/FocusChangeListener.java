/*
 * Focus listener whose behavior depends on kind. Kind 0 re-applies a ToggleHolder's checked state.
 * Any other kind records the focus flag on an EditTextState and refreshes it. When focus is lost,
 * it also deactivates the state and clears its dirty flag.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final FocusTarget target;

    // 0 targets a ToggleHolder, anything else an EditTextState
    public final int kind;

    public FocusChangeListener(FocusTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                ToggleHolder h = (ToggleHolder) target;
                // Sets the checked state to its current value, which re-applies it without
                // changing it.
                h.setChecked(h.isChecked());
                break;

            default:
                EditTextState state = (EditTextState) target;

                state.hasFocus = hasFocus;
                state.refresh();
                if (!hasFocus) {
                    state.setActive(false);
                    state.dirty = false;
                }
                break;
        }
    }
}
