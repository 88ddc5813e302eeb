package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for AndroidX DialogFragment's dismiss runnable state (ActivityHolder 9) */
public class DialogFragmentBase {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
