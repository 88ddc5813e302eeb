package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a library Handler on a given looper (kind) */
public class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
