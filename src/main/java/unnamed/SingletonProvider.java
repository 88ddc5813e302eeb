/*
 * Memoizing wrapper that calls a supplier at most once with success and then keeps returning the
 * same object. A unique sentinel marks the empty state, so even a null result is cached and never
 * recomputed. The static helpers avoid wrapping twice by returning the argument unchanged when it
 * already has the wanted type.
 */
package unnamed;

public final class SingletonProvider implements LazySupplier, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile LazySupplier provider;
    public volatile Object instance;

    public SingletonProvider(LazySupplier provider) {
        this.instance = UNINITIALIZED;
        this.provider = provider;
    }

    public static Lazy wrapIfNeeded(LazySupplier supplier) {
        if (supplier instanceof Lazy) {
            return (Lazy) supplier;
        }
        return new SingletonProvider(supplier);
    }

    public static SingletonProvider asSingleton(LazySupplier supplier) {
        if (supplier instanceof SingletonProvider) {
            return (SingletonProvider) supplier;
        }
        return new SingletonProvider(supplier);
    }

    // Double-checked lazy creation; the wrapped supplier is dropped once the value exists.
    @Override
    public final Object get() {
        Object current = this.instance;
        Object uninitialized = UNINITIALIZED;
        // The fast path reads the volatile field once without locking. Only callers that arrive
        // before a value is stored take the lock.
        if (current == uninitialized) {
            Object created;
            synchronized (this) {
                Object existing = this.instance;
                if (existing != uninitialized) {
                    return existing;
                }
                // If the supplier throws, instance stays as the sentinel and a later get tries
                // again.
                created = this.provider.get();
                // Java locks are reentrant, so a get on the same thread made from inside the
                // supplier can store a value first. The outer call accepts that value only if it
                // is the same object; a different one throws.
                Object recheck = this.instance;
                if (recheck != uninitialized && recheck != created) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                            + recheck + " & " + created + ". This is likely due to a circular dependency.");
                }
                this.instance = created;
                // The supplier cannot be reached again after this, because instance no longer
                // holds the sentinel.
                this.provider = null;
            }
            return created;
        }
        return current;
    }
}
