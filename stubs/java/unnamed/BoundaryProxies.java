// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil (not on Maven Central): wraps a
// boundary InvocationHandler in a proxy of the given interface.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryProxies {
    public static Object create(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryProxies.class.getClassLoader(), new Class[]{type}, handler);
    }
}
