/*
 * When the owner's drop-down closes, marks its popup state dirty, records the dismissal time in
 * milliseconds and unchecks the owner's icon.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener
{
    public final EditTextState owner;
    
    public DropdownDismissListener(final EditTextState owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onDismiss() {
        this.owner.popupDirty = true;
        this.owner.popupActivatedAt = System.currentTimeMillis();
        this.owner.setIconChecked(false);
    }
}
