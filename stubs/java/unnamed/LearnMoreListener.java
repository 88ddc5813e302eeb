package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for GMA info dialog's "Learn More" button (opens nothing here: no ad network) */
public class LearnMoreListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public LearnMoreListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
