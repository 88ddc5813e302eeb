/*
 * Builds a new ContextIntentSignal on every get call from the context and the intent pulled from
 * the two injected suppliers, plus a fixed 3.
 */
package unnamed;

import android.content.Intent;

public final class ContextIntentSupplier implements Provider
{
    public final LazySupplier contextSupplier;
    public final LazySupplier intentSupplier;
    
    public ContextIntentSupplier(final ContextModule contextSupplier, final IntentModule intentSupplier) {
        this.contextSupplier = contextSupplier;
        this.intentSupplier = intentSupplier;
    }
    
    @Override
    public ContextIntentSignal get() {
        // The constructor only accepts a ContextModule, so this cast holds; the intent supplier is
        // queried again on each call.
        return new ContextIntentSignal(((ContextModule)this.contextSupplier).getContext(), 3, (Intent)this.intentSupplier.get());
    }
}
