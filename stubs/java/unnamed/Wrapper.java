// Stand-in for Google Mobile Ads internals (not served): a wrapper of a media entry or of an analytics event.
package unnamed;

public class Wrapper {
    public final Object first;
    public final Object second;
    public final int kind;

    public Wrapper(MediaInfoInterface info) {
        this(info, 0, null);
    }

    public Wrapper(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
