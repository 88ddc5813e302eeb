/*
 * Typeface factory that reaches the non-public Typeface.createFromFamiliesWithDefault through
 * reflection, passing a single font family and a "sans-serif" fallback. findCreateMethod resolves
 * that method for a given family class, and createTypeface invokes it through the familyClass and
 * createMethod fields of the base class.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCompatImpl extends TypefaceCompatBase {
    @Override // unnamed.TypefaceCompatBase
    public final Typeface createTypeface(Object obj) {
        try {
            // Wraps the one family in a one-element array of familyClass, because the method takes
            // an array of families.
            Object families = Array.newInstance(familyClass, 1);
            Array.set(families, 0, obj);
            // Called statically with a null receiver; the two -1 arguments are passed as given for
            // the weight and italic parameters.
            return (Typeface) createMethod.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.TypefaceCompatBase
    public final Method findCreateMethod(Class cls) throws NoSuchMethodException {
        // The array parameter type is taken from a throwaway one-element array of cls, and
        // setAccessible lets the hidden method be invoked.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
