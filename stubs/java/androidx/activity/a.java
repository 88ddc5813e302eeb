package androidx.activity;

/** Stand-in for R8-obfuscated AndroidX ComponentActivity (ActivityHolder 5: a.f runs the activity's fallback back press) */
public abstract class a {
    /** The Activity back press that the dispatcher falls back to. */
    public abstract void superOnBackPressed();

    public static void f(a activity) {
        activity.superOnBackPressed();
    }
}
