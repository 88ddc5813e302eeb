// Stand-in for Google Mobile Ads internals (not served): two scheduled refreshes that pause and resume.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Throttle {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    public boolean paused;
    public Future firstFuture;
    public Future secondFuture;
    public long firstDeadline;
    public long secondDeadline;
    public long firstRemaining = -1L;
    public long secondRemaining = -1L;
    public Runnable firstTask = () -> { };
    public Runnable secondTask = () -> { };

    public synchronized void scheduleFirst(long delayMillis) {
        firstDeadline = android.os.SystemClock.elapsedRealtime() + delayMillis;
        firstFuture = SCHEDULER.schedule(firstTask, delayMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void scheduleSecond(long delayMillis) {
        secondDeadline = android.os.SystemClock.elapsedRealtime() + delayMillis;
        secondFuture = SCHEDULER.schedule(secondTask, delayMillis, TimeUnit.MILLISECONDS);
    }
}
