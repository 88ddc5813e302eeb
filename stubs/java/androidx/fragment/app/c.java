package androidx.fragment.app;

/** Stand-in for R8-obfuscated AndroidX DialogFragment (ActivityHolder 16: x = dismissInternal(allowStateLoss)) */
public abstract class c {
    public abstract void x(boolean allowStateLoss);
}
