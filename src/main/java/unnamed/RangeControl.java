package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class RangeControl {
    public float value;
    public float otherValue;
    public float low;
    public float high;

    public void setRange(float low, float high) {
        this.low = low;
        this.high = high;
    }
}
