/*
 * Singleton empty task context. Folding returns the initial value unchanged, adding a context
 * returns that context, and lookups return null. Removing a key returns this same object.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements TaskContext, Serializable {
    public static final EmptyContext INSTANCE;
    
    static {
        INSTANCE = new EmptyContext();
    }
    
    @Override
    public final Object fold(final Object o, final Combiner combiner) {
        return o;
    }
    
    @Override
    public final TaskContext plus(final TaskContext taskContext) {
        // The argument is checked before it is returned, so a null context is rejected rather than
        // passed on.
        Preconditions2.checkParameter(taskContext, "context");
        return taskContext;
    }
    
    @Override
    public final ContextElement get(final ContextKey2 contextKey2) {
        Preconditions2.checkParameter(contextKey2, "key");
        return null;
    }
    
    @Override
    public final TaskContext minusKey(final ContextKey2 contextKey2) {
        Preconditions2.checkParameter(contextKey2, "key");
        return this;
    }
    
    @Override
    public final int hashCode() {
        // hashCode is fixed at 0, while equals is inherited from Object.
        return 0;
    }
    
    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
