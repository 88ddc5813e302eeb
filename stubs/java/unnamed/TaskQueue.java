package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for Kotlin coroutines LimitedDispatcher's queue (its dispatcher, poll) */
public class TaskQueue {
    public TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public Runnable poll() {
        return queue.poll();
    }
}
