/*
 * Releases its hold once. The first release call marks it released and registers two callback
 * pairs on the chain, and each later call logs and returns without adding more.
 */
package unnamed;

public final class LockReleaser extends CallbackChain
{
    public final LockOwner handler;
    public boolean released;
    public final Object lock;
    
    public LockReleaser(final LockOwner handler) {
        this.lock = new Object();
        this.handler = handler;
    }
    
    public final void release() {
        AdLog.debug("release: Trying to acquire lock");
        // Checking and setting released under the same lock stops two concurrent callers from both
        // registering the callbacks.
        synchronized (this.lock) {
            AdLog.debug("release: Lock acquired");
            if (this.released) {
                AdLog.debug("release: Lock already released");
                return;
            }

                this.released = true;
                this.addCallbacks(new EmptyCallback(), new IndexedHandler(29));
                this.addCallbacks(new IndexedCallback(4, this), new ListenerAdapter(1, this));


        }
        AdLog.debug("release: Lock released");
    }

}
