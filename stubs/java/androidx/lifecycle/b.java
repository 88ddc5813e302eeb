package androidx.lifecycle;

/** Stand-in for R8-obfuscated AndroidX LiveData (ActivityHolder 19 is its post-value runnable: a lock, f pending value, k not-set marker, e setValue) */
public abstract class b {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public abstract void e(Object value);
}
