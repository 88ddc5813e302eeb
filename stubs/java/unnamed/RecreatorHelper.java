package unnamed;

import java.lang.reflect.Method;

/** Stand-in for AndroidX ActivityRecreator's reflected performStopActivity methods (null where the platform has none) */
public final class RecreatorHelper {
    public static Method stopMethodWithReason;
    public static Method stopMethod;
}
