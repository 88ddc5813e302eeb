/*
 * Supplies a service object chosen by kind: 0 gives PrimaryService, 1 gives SecondaryService and
 * any other value gives FallbackService.
 */
package unnamed;

import java.util.function.Supplier;

public final class ServiceSupplier implements Supplier
{
    public final int kind;
    
    public ServiceSupplier(final int kind) {
            this.kind = kind;
    }
    
    @Override
    public final Object get() {
            // Each get call builds a fresh instance, so callers sharing this supplier never
            // receive the same object twice.
            final Object used;
            switch (kind) {
                default: {
                    used = new FallbackService();
                    break;
                }
                case 1: {
                    used = new SecondaryService();
                    break;
                }
                case 0: {
                    used = new PrimaryService();
                    break;
                }
            }
            return used;
    }
}
