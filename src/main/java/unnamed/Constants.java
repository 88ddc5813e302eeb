/*
 * Shared executors, a TaskExecutor and a SerialExecutor, each created once at class load.
 */
package unnamed;

public abstract class Constants {

	public static final TaskExecutor TASK_EXECUTOR = new TaskExecutor(3);
	public static final SerialExecutor SERIAL_EXECUTOR = new SerialExecutor(1);
}
