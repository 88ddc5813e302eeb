package unnamed;

/**
 * R8-merged runnable host. Kind 0 (editor): after a rotation, or when an effect preview ends,
 * the tool's controls are laid out again. pending is the field ClearFieldTask clears; other kinds
 * add their members.
 */
public final class TaskHost implements Runnable {
    public final Object target;
    public final int kind;
    public Object pending;
    /** The screen's status and ad controller (TaskRunner 15 attaches its ad container's banner). */
    public LoadCallback ui;

    public TaskHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0 && target instanceof TrackTask) {
            TrackTask task = (TrackTask) target;
            task.playback.running = false;
            task.controlHost.requestLayout();
        }
    }
}
