package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google Play services reporter setup task (not served): completes the holder's
 * task with the context the reporter is bound to.
 */
public final class ContextTaskRunnable implements Runnable {
    public final Context context;
    public final TaskHolder holder;
    public final int kind;
    public final boolean flag;

    public ContextTaskRunnable(Context context, TaskHolder holder, int kind, boolean flag) {
        this.context = context;
        this.holder = holder;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        holder.task.setResult(context);
    }
}
