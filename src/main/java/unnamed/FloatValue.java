package unnamed;

/**
 * One float shared between an effect and the listener of its control.
 */
public final class FloatValue {
    public float value;
}
