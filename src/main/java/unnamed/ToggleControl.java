package unnamed;

import android.content.Context;

/**
 * The gain of one parametric equalizer band: -24 to +24 dB, kept per key like the other controls.
 */
public final class ToggleControl extends SliderControl {
    public ToggleControl(Context context, String label, String key) {
        super(context, label, -24, 24, 0, 0.1, "dB", key);
    }
}
