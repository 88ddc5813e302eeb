/*
 * Looks up a method by name and descriptor through a ReflectionBridge, leaves the call itself to a
 * subclass's invoke, and reports how long that took. call runs execute and returns null. execute
 * stores the found method in the method field before invoke runs, so invoke can use it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveTask implements Callable<Object> {
    public final ReflectionBridge bridge;
    public final String methodName;
    public final String descriptor;
    public final TaskListener listener;
    public final int eventId;
    public final int eventType;
    public Method method;

    public ReflectiveTask(ReflectionBridge bridge, String methodName,
                          String descriptor, TaskListener listener, int eventId,
                          int eventType) {
        this.bridge = bridge;
        this.methodName = methodName;
        this.descriptor = descriptor;
        this.listener = listener;
        this.eventId = eventId;
        this.eventType = eventType;
    }

    public abstract void invoke() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Object call() {
        execute();
        return null;
    }

    public void execute() {
        ReflectionBridge bridge = this.bridge;
        try {
            // Timing starts before the lookup, so the reported latency covers both the lookup and
            // the invocation.
            long start = System.nanoTime();
            method = bridge.findMethod(methodName, descriptor);
            // When no method is found, the task ends without invoking anything or reporting.
            if (method == null)
                return;
            invoke();
            LatencyReporter metrics = bridge.latencyReporter;
            // A null reporter or an eventId of Integer.MIN_VALUE turns the report off.
            if (metrics == null || eventId == Integer.MIN_VALUE)
                return;
            // Nanoseconds are divided by 1000 into whole microseconds, so 2,500,000 ns is reported
            // as 2500.
            metrics.report(eventType, eventId, (System.nanoTime() - start) / 1000L, null, null);
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

}
