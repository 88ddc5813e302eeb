/*
 * When run, asks the store's RetryScheduler to schedule delivery to target again with the next
 * attempt number, so attempt 2 schedules attempt 3. Returns null. store.scheduler must be a
 * RetryScheduler.
 */
package unnamed;

public final class DeferredCall implements GuardedCall {

    public final ConfigStore store;

    public final DeliveryTarget target;

    public final int attempt;

    public DeferredCall(ConfigStore store, DeliveryTarget target, int attempt) {
        this.store = store;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public final Object call() {
        ConfigStore configStore = this.store;
        ((RetryScheduler) configStore.scheduler).schedule(this.target, this.attempt + 1, false);
        return null;
    }
}
