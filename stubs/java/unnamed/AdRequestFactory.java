package unnamed;

import android.content.Context;

/** Stand-in for GMA request builder (build turns an AdRequest into what the loader takes; AppSetIdClient makes one by kind) */
public class AdRequestFactory {
    public final int kind;

    public AdRequestFactory(int kind) {
        this.kind = kind;
    }

    public static Object build(Context context, AdRequest request) {
        return request;
    }
}
