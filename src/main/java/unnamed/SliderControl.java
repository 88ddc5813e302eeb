package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * A labelled slider from min to max (max may be below min) in steps of step. The value is kept
 * per key in the "parameter_history" preferences, and the listener hears every change, and
 * at once when it is set: setParams(value, fraction of the range).
 */
public class SliderControl extends LinearLayout implements ParameterControl, SeekBar.OnSeekBarChangeListener {
    public final Context context;
    public final String label;
    public final String unit;
    public final String key;
    public final double minValue;
    public final double maxValue;
    public final double defaultValue;
    public final double stepSize;
    public double value;
    public DoubleParamSink listener;
    /** The slider runs from max on the left to min on the right. */
    public boolean inverted;
    /** Decimals shown in the label; below 0 they follow the step. */
    public int precision = -1;
    /** Response of the slider: the value grows with the position to this power (1 = linear). */
    public float curve = 1;
    public final TextView text;
    public final SeekBar seekBar;

    public SliderControl(Context context, String label, double min, double max, double def, double step,
            String unit, String key) {
        super(context);
        this.context = context;
        this.label = label;
        this.unit = unit;
        this.key = key;
        this.minValue = min;
        this.maxValue = max;
        this.defaultValue = def;
        this.stepSize = step > 0 ? step : 1;
        setOrientation(VERTICAL);
        text = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax((int) Math.round(Math.abs(max - min) / this.stepSize));
        addView(text);
        addView(seekBar);
        double start = def;
        if (key != null) {
            SharedPreferences prefs = context.getSharedPreferences("parameter_history", 0);
            if (prefs.contains(key)) {
                start = prefs.getFloat(key, (float) def);
            }
        }
        show(clamp(start));
        seekBar.setOnSeekBarChangeListener(this);
    }

    public final float getValue() {
        return (float) value;
    }

    /** Sets the value, remembers it under the key and tells the listener. */
    public void setValue(double v) {
        show(clamp(v));
        if (key != null) {
            context.getSharedPreferences("parameter_history", 0).edit().putFloat(key, (float) value).apply();
        }
        notifyListener();
    }

    public void setPrecision(float digits) {
        precision = (int) digits;
        show(value);
    }

    public void setScale(float c) {
        setCurve(c);
    }

    public void setCurve(float c) {
        curve = c > 0 ? c : 1;
        show(value);
    }

    public void setOnEventListener(DoubleParamSink l) {
        listener = l;
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null) {
            listener.setParams(value, maxValue == minValue ? 0 : (value - minValue) / (maxValue - minValue));
        }
    }

    private double clamp(double v) {
        return Math.max(Math.min(minValue, maxValue), Math.min(Math.max(minValue, maxValue), v));
    }

    private void show(double v) {
        value = v;
        double position = maxValue == minValue ? 0 : Math.pow((v - minValue) / (maxValue - minValue), 1.0 / curve);
        seekBar.setProgress((int) Math.round((inverted ? 1 - position : position) * seekBar.getMax()));
        text.setText(toString());
        setContentDescription(toString());
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            double position = seekBar.getMax() == 0 ? 0 : (double) progress / seekBar.getMax();
            if (inverted) {
                position = 1 - position;
            }
            double v = minValue + (maxValue - minValue) * Math.pow(position, curve);
            setValue(Math.round(v / stepSize) * stepSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public void resetToDefault() {
        setValue(defaultValue);
    }

    @Override
    public String toString() {
        int digits = precision >= 0 ? precision : stepSize < 1 ? 2 : 0;
        return String.format(Locale.US, "%s: %." + digits + "f %s", label, value, unit == null ? "" : unit);
    }
}
