/*
 * Accessibility delegate that marks a view's node as labelled by the edit field held in the
 * helper's input layout, leaving the node unlabelled when there is no edit field.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class EditTextLabelDelegate
extends View.AccessibilityDelegate {
    public final InputFieldHelper layout;

    public EditTextLabelDelegate(InputFieldHelper helper) {
        this.layout = helper;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View object, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(object, accessibilityNodeInfo);
        EditText editText = this.layout.inputLayout.getEditText();
        if (editText == null) return;
        accessibilityNodeInfo.setLabeledBy(editText);
    }
}
