/*
 * Exposes the value field of the ProviderWrapper that the SingletonProvider returns, calling the
 * provider again on each getResult.
 */
package unnamed;

public final class TaskResultAdapter implements ValueProvider {
    public final SingletonProvider source;

    public TaskResultAdapter(SingletonProvider singletonProvider) {
        source = singletonProvider;
    }

    @Override
    public final ProviderValue getResult() {
        return ((ProviderWrapper) source.get()).value;
    }
}
