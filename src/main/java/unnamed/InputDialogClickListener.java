/*
 * Handles a dialog button for a slider's typed-entry field, with the branch chosen by mode. Mode 0
 * parses the text into the slider's value, saves it as a float preference when the slider has a
 * key, hides the keyboard and refreshes the content description. Any other mode hides the keyboard
 * and cancels the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final SliderControl owner;
    public final EditText input;
    public final int mode;

    public InputDialogClickListener(SliderControl owner, EditText input, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                SliderControl owner = this.owner;
                Context ctx = owner.context;
                EditText input = this.input;
                String text = input.getText().toString();

                // Non-numeric text makes parseDouble throw; the error is logged and nothing is
                // saved, but the keyboard is still hidden.
                try {
                    owner.setValue(Double.parseDouble(text));
                    String key = owner.key;
                    if (key != null) {
                        // Saves owner.value rather than the parsed number, so whatever setValue
                        // stored is what persists.
                        FileUtils.saveFloatPreference(ctx, key, (float) owner.value);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e, "wtgkvi6m3u");
                }

                ((InputMethodManager) ctx.getSystemService("input_method")).hideSoftInputFromWindow(input.getWindowToken(), 0);
                owner.setContentDescription(owner.toString());
                break;
            default:
                ((InputMethodManager) this.owner.context.getSystemService("input_method")).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
                dialog.cancel();
        }
    }

}
