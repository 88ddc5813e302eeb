/*
 * Runnable whose run() does nothing. It stores an owner thread in the inherited
 * AbstractOwnableSynchronizer slot and reports its delegate's string as its own.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final Delegate delegate;

    public static void setOwnerThread(OwnedRunnable paramOwnedRunnable, Thread paramThread)
    {
        paramOwnedRunnable.setExclusiveOwnerThread(paramThread);
    }

    public OwnedRunnable(Delegate paramDelegate)
    {
        delegate = paramDelegate;
    }

    @Override
    public final void run() {}

    @Override
    public final String toString()
    {
        return delegate.toString();
    }
}
