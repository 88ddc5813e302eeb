package unnamed;

import android.content.Context;

import io.pellalix.wavstudio.widget.RecorderWidget;

/**
 * Widget follow-ups on the main thread: 0 redraws now, 1 (posted 2 s after RECORD, once the
 * recording thread runs) starts the redraw loop (TaskRunner 23), 2 redraws after a widget job
 * ended. Kinds 0 and 1 come from ActionRunnable 20 (widget, context).
 */
public final class DelayedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            RecorderWidget.updateWidget((Context) owner);
            return;
        }
        ActionRunnable action = (ActionRunnable) owner;
        RecorderWidget widget = (RecorderWidget) action.payload;
        Context context = (Context) action.target;
        if (kind == 0) {
            RecorderWidget.updateWidget(context);
        } else {
            widget.handler.post(new TaskRunner(widget, context, 23, false));
        }
    }
}
