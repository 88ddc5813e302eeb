/*
 * Thread factory that creates threads with the platform default factory and gives each one the
 * stored uncaught-exception handler. Failures on these threads therefore reach that handler
 * instead of the thread group's default.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class UncaughtHandlerThreadFactory implements ThreadFactory {

    /**
     * Created once, so every instance of this class draws thread names from the same
     * default-factory pool number.
     */
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final ThreadExceptionHandler exceptionHandler;

    public UncaughtHandlerThreadFactory(ThreadExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread t = DEFAULT_FACTORY.newThread(runnable);

        t.setUncaughtExceptionHandler(exceptionHandler);

        return t;
    }
}
