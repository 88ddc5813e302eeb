/*
 * Runnable base class whose run calls execute and hands any Exception to the callback, or drops it
 * when no callback was given.
 */
package unnamed;

public abstract class ErrorReportingTask implements Runnable {

	public final ErrorListener callback;

	@Override
	public final void run() {
		try {
			execute();
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(e);
			}
		}
	}

	public ErrorReportingTask() {
		this.callback = null;
	}

	public ErrorReportingTask(ErrorListener errorListener) {
		this.callback = errorListener;
	}

	public abstract void execute();
}
