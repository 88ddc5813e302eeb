package unnamed;

/**
 * R8-merged small holder (kind, consumer). Kind 11: the insert-silence tool's length slider
 * (FutureCallback kind 3) keeps its value in milliseconds in the tool's value. Other kinds only
 * hold their consumer (TaskRunner 7 hands a loaded Typeface to its ResourcesCompat.FontCallback).
 */
public class BrowserHolder implements DoubleParamSink {
    public final int kind;
    public final Object consumer;

    public BrowserHolder(int kind, Object consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void setParams(double first, double second) {
        if (kind == 11) {
            ((FutureCallback) consumer).value = (int) first;
        }
    }
}
