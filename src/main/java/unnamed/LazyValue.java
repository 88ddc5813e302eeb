/*
 * Computes a value on the first getValue and caches it, using double-checked locking on itself
 * with a sentinel that marks the unset state.
 */
package unnamed;

import java.io.Serializable;

public final class LazyValue implements Serializable {
    public ValueSupplier initializer;
    public volatile Object value;
    public final Object lock;

    public LazyValue(ValueSupplier initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.INSTANCE;
        this.lock = this;
    }

    public final Object getValue() {
        Object result;
        Object value = this.value;
        // Fast path: a volatile read that already sees a value skips the lock.
        if (value != Uninitialized.INSTANCE) {
            result = value;
        } else {
            synchronized (this.lock) {
                result = this.value;
                // Checked again under the lock, so two threads racing here run the initializer
                // only once.
                if (result == Uninitialized.INSTANCE) {
                    ValueSupplier init = this.initializer;
                    Preconditions2.checkNotNull(init);
                    result = init.invoke();
                    this.value = result;
                    // Dropping the initializer after use lets whatever it references be collected.
                    this.initializer = null;
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.value != Uninitialized.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
