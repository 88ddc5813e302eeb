package unnamed;

/** Kind 0: after a rotation, the editor's status line is shown again on the new views. */
public final class LayoutRefreshTask implements Runnable {
    public final LoadCallback status;
    public final int kind;

    public LayoutRefreshTask(LoadCallback status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        status.refresh();
    }
}
