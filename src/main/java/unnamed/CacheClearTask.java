/*
 * Clears a TaskCache's four entry collections, saves the emptied main and auxiliary sets, and
 * signals the owner. Kind 0 does this inline, while any other kind only reposts a kind-0 task onto
 * the owner's executor, which moves the work to that executor.
 */
package unnamed;

public final class CacheClearTask implements Runnable
{
    public final int kind;
    public final TaskCache owner;
    
    public CacheClearTask(final TaskCache owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
            switch (kind) {
                default: {
                    this.owner.executor.execute(new CacheClearTask(this.owner, 0));
                    break;
                }
                case 0: {
                    // Holding the owner's monitor across clearing, saving and notifying keeps code
                    // synchronized on the same owner from seeing a half-cleared cache, and saving
                    // after clearing stores the empty state.
                    synchronized (this.owner) {
                        this.owner.auxEntries.clear();
                        this.owner.mainEntries.clear();
                        this.owner.extraEntries.clear();
                        this.owner.queuedEntries.clear();
                        this.owner.saveMainEntries();
                        this.owner.saveAuxEntries();
                        this.owner.notifyCleared();
                    }
                    break;
                }
            }
    }
}
