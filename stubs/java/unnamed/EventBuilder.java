package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for a small R8-merged holder of the bundled libraries, chosen by kind: an executor
 * (execute(Runnable) on executor), a content-info builder below API 25 (kind 6), event and app-info
 * holders (first, second, third; payload). Others add members.
 */
public class EventBuilder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object payload;
    public Object executor;
    public Object packageName;
    public Object publisherDisplayName;
    public Object version;

    public EventBuilder(int kind) {
        this.kind = kind;
    }

    public EventBuilder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void execute(Runnable task) {
        if (executor instanceof Executor) {
            ((Executor) executor).execute(task);
        } else {
            task.run();
        }
    }
}
