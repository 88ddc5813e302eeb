/*
 * Inserts received clip items into a TextView's editable text, unless the payload's source is 2,
 * in which case the payload is handed back untouched. The first non-null item replaces the current
 * selection, and each later item is inserted after a newline at the selection end. The method
 * returns null once the loop ends.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ReceiveContentHandler {
    public static ReceivedContent handleReceiveContent(final View view, final ReceivedContent handler) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + handler);
        }
        if (handler.payload.getSource() == 2) {
            return handler;
        }
        final ClipData clip = handler.payload.getClip();
        final int flags = handler.payload.getFlags();
        // The view must be a TextView whose text is Editable, or these casts throw
        // ClassCastException.
        final TextView textView = (TextView)view;
        final Editable editable = (Editable)textView.getText();
        boolean selection = false;
        final Context context = textView.getContext();
        for (int x = 0; x < clip.getItemCount(); ++x) {
            CharSequence charSequence;
            // Flag 1 asks for plain text without styling
            if ((flags & 0x1) != 0x0) {
                charSequence = clip.getItemAt(x).coerceToText(context);
                if (charSequence instanceof Spanned) {
                    // Styled text is flattened to a plain String so that no spans are inserted.
                    charSequence = charSequence.toString();
                }
            }
            else {
                charSequence = clip.getItemAt(x).coerceToStyledText(context);
            }
            if (charSequence != null) {
                // Items that coerce to null are skipped, so the first non-null item, not
                // necessarily item 0, does the replacement.
                if (!selection) {
                    final int selectionStart = Selection.getSelectionStart(editable);
                    final int selectionEnd = Selection.getSelectionEnd(editable);
                    // Both ends are ordered and clamped at 0: a selection from 5 back to 2
                    // replaces 2 to 5, and a missing selection of -1 inserts at 0.
                    final int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    final int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, charSequence);
                    selection = true;
                }
                else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), charSequence);
                }
            }
        }
        return null;
    }
}
