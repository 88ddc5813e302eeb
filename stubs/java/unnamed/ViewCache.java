package unnamed;

import java.util.WeakHashMap;

/** Stand-in for a library value cache (ActionRunnable 7 hands its value to each item; AccessibilityTouchListener reads views) */
public class ViewCache {
    public static final WeakHashMap views = new WeakHashMap();
    public Object value;
}
