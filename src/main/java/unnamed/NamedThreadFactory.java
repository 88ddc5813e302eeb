/*
 * Creates named threads numbered by a per-factory atomic counter, so concurrent calls still get
 * distinct numbers. Kind 0 yields "arch_disk_io_" names starting at 0, and kind 1 yields
 * "AdWorker(SCION_TASK_EXECUTOR) #" names starting at 1. Any other kind, including 2, uses the
 * "AdWorker(NG) #" prefix, with kind 2 counting from 1 and the rest from 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    public final int kind;
    public final AtomicInteger counter;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                counter = new AtomicInteger(0);
                break;
            }
            case 1: {
                counter = new AtomicInteger(1);
                break;
            }
            case 2: {
                counter = new AtomicInteger(1);
                break;
            }
        }
    }
    
    @Override
    public final Thread newThread(final Runnable runnable) {
        switch (kind) {
            // Kind 2 lands here, so its first thread takes number 1 and the next takes 2.
            default: {
                Thread used = new Thread(runnable, StringUtil.concat("AdWorker(NG) #", counter.getAndIncrement()));
                return used;
            }
            case 1: {
                Thread used = new Thread(runnable, StringUtil.concat("AdWorker(SCION_TASK_EXECUTOR) #", counter.getAndIncrement()));
                return used;
            }
            case 0: {
                final Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + counter.getAndIncrement());
                return thread;
            }
        }
    }
}
