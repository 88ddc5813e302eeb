// Stand-in for the ad library's R8-merged Dagger provider of a Context (not served).
package unnamed;

import android.content.Context;

public class ContextProvider implements InstanceProvider {
    public final int kind;
    public final Object target;

    public ContextProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        return target;
    }

    public Context getContext() {
        return (Context) target;
    }
}
