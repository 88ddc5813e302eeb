package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/** Stand-in for AppCompat TintInfo (tint list and mode, each with its has-flag) */
public class TintSpec {
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
