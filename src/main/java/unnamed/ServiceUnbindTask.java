/*
 * Runs one of two teardown steps on a service connection, chosen by kind. Kind 0 releases one
 * caller's hold: under the manager's lock it unbinds only when no other calls remain, and
 * otherwise it leaves the connection up. Any other kind starts from a death recipient, unlinks it
 * from the bound binder and clears the manager's service and bound state.
 */
package unnamed;

public final class ServiceUnbindTask extends ErrorReportingTask
{
    public final int kind;
    public final Object target;
    
    public ServiceUnbindTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void execute() {
        switch (this.kind) {
            default: {
                // For these kinds, the target must be a ServiceDeathRecipient whose manager is a
                // ServiceConnectionManager with a live service.
                final ServiceConnectionManager manager = (ServiceConnectionManager)((ServiceDeathRecipient)this.target).manager;
                manager.logger.info("unlinkToDeath");
                ((ServiceBinderProxy)manager.service).binder.unlinkToDeath(manager.deathRecipient, 0);
                manager.service = null;
                manager.bound = false;
                break;
            }
            case 0: {
                synchronized (((ServiceConnectionManager)this.target).lock) {
                    // A count of 2 drops to 1 and the connection stays open; a count of 1 drops to
                    // 0 and it unbinds; a count already at or below 0 is not decremented and
                    // unbinds at once.
                    if (((ServiceConnectionManager)this.target).activeCallCount.get() <= 0 || ((ServiceConnectionManager)this.target).activeCallCount.decrementAndGet() <= 0) {
                        if (((ServiceConnectionManager)this.target).service != null) {
                            ((ServiceConnectionManager)this.target).logger.info("Unbind from service.");
                            ((ServiceConnectionManager)this.target).context.unbindService(((ServiceConnectionManager)this.target).connection);
                            ((ServiceConnectionManager)this.target).bound = false;
                            ((ServiceConnectionManager)this.target).service = null;
                            ((ServiceConnectionManager)this.target).connection = null;
                        }
                        ((ServiceConnectionManager)this.target).onUnbound();
                    }
                    else {
                        ((ServiceConnectionManager)this.target).logger.info("Leaving the connection open for other ongoing calls.");
                    }
                }
                break;
            }
        }
    }
}
