/*
 * Defers a lookup until call(), which casts the owner's delegate to ServiceProvider and returns
 * resolve(key). Both switch branches run the same statement, so mode does not affect the result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable
{
    public final int mode;
    public final OwnerHolder owner;
    public final String key;
    
    public ProviderCallable(final OwnerHolder owner, final String key, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
    }
    
    @Override
    public final Object call() {
        switch (mode) {
            default: {
                return ((ServiceProvider)this.owner.delegate).resolve(this.key);
            }
            case 0: {
                return ((ServiceProvider)this.owner.delegate).resolve(this.key);
            }
        }
    }
}
