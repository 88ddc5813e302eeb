package unnamed;

import io.pellalix.wavstudio.effects.BrickwallLimiter;
import io.pellalix.wavstudio.effects.Crusher;
import io.pellalix.wavstudio.effects.DopplerEffect;
import io.pellalix.wavstudio.effects.NoiseRemoval;
import io.pellalix.wavstudio.effects.Normalize;

/**
 * Passes a control's value to one effect parameter; kind picks the effect and the parameter:
 * 3 noise removal threshold (bins), 4 normalize level (dB), 6 limiter ceiling (dB), 7 noise
 * removal amount (%), 13 crusher amount (%), 15 Doppler distance (m), 17 Doppler speed (m/s).
 */
public final class ControlListener implements DoubleParamSink {
    public final int kind;
    public final Object target;

    public ControlListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void setParams(double value, double second) {
        switch (kind) {
            case 3:
                // Noise removal threshold: how many neighbouring bins the noise profile spreads over.
                ((NoiseRemoval) target).passes = (int) value;
                return;
            case 4:
                // Normalize target peak: dB to a linear level, so -6 dB gives about 0.5.
                ((Normalize) target).targetLevel = (float) FastMath.exp10(value / 20.0);
                return;
            case 6:
                ((BrickwallLimiter) target).ceilingDb = (float) value;
                return;
            case 7: {
                // Noise removal amount in percent.
                NoiseRemoval removal = (NoiseRemoval) target;
                removal.left.gain = (float) value / 100f;
                if (removal.right != null) {
                    removal.right.gain = (float) value / 100f;
                }
                return;
            }
            case 13:
                // Crusher amount in percent: 0 keeps every sample, 50 keeps every second one.
                ((Crusher) target).decimationStep = (float) Math.max(0.01, 1.0 - value / 100.0);
                return;
            case 15: {
                DopplerEffect doppler = (DopplerEffect) target;
                doppler.leftDoppler.distance = value;
                doppler.rightDoppler.distance = value;
                return;
            }
            case 17: {
                DopplerEffect doppler = (DopplerEffect) target;
                doppler.leftDoppler.speed = value;
                doppler.rightDoppler.speed = value;
                return;
            }
            default:
        }
    }
}
