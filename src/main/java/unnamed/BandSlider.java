package unnamed;

import android.content.Context;

/**
 * One band of the graphic equalizer: a slider from -12 to +12 dB, kept per key like the other
 * controls.
 */
public final class BandSlider extends SliderControl {
    public BandSlider(Context context, String label, String key) {
        super(context, label, -12, 12, 0, 0.1, "dB", key);
    }
}
