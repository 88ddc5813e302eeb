/*
 * A LifecycleTask whose isReady always returns true, passing its lifecycle and delegate upward.
 */
package unnamed;

public final class AlwaysReadyTask extends LifecycleTask {
    
    @Override
    public final boolean isReady() {
        return true;
    }
    
    public AlwaysReadyTask(
        androidx.lifecycle.b lifecycle, TypedDelegate delegate) {
        super(lifecycle, delegate);
    }
}
