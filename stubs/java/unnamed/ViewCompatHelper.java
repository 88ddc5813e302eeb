package unnamed;

import java.util.WeakHashMap;

/** Stand-in for AndroidX ViewCompat's static maps (animatorMap = the ViewPropertyAnimatorCompat cache); others add their maps */
public final class ViewCompatHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();
    public static final WeakHashMap viewMap = new WeakHashMap();
}
