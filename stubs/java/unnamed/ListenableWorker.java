package unnamed;

import android.content.Context;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

/** Stand-in for WorkManager ListenableWorker (context, id, input data, factory, executors; startWork, foreground info) */
public abstract class ListenableWorker {
    public final Context context;
    public final UUID id = UUID.randomUUID();
    public final InputData inputData = new InputData();
    public WorkerFactory workerFactory;
    public Executor backgroundExecutor = Runnable::run;
    public Executor taskExecutor = Runnable::run;

    public ListenableWorker(Context context) {
        this.context = context;
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public final UUID getId() {
        return id;
    }

    public final InputData getInputData() {
        return inputData;
    }

    public final WorkerFactory getWorkerFactory() {
        return workerFactory;
    }

    public final Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public final Executor getTaskExecutor() {
        return taskExecutor;
    }

    public boolean runInForeground;

    public void setRunInForeground(boolean foreground) {
        runInForeground = foreground;
    }

    public abstract ListenableFuture startWork();

    public abstract ListenableFuture getForegroundInfoAsync();

    /** WorkManager's Data: the worker's string inputs (b = getString). */
    public static final class InputData {
        public final HashMap values = new HashMap();

        public String b(String key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }
    }

    /** WorkManager's WorkerFactory (a = createWorker). */
    public interface WorkerFactory {
        ListenableWorker a(Context context, String className, Object parameters);
    }
}
