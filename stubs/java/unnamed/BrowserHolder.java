package unnamed;

/** Stand-in for R8-merged small library holder (kind, consumer): TaskRunner 7 hands a loaded Typeface to its ResourcesCompat.FontCallback */
public class BrowserHolder {
    public final int kind;
    public final Object consumer;

    public BrowserHolder(int kind, Object consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }
}
