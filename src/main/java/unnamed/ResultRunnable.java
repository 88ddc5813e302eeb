/*
 * Runnable that finishes the host; kinds 0 and 1 do only that, while any other kind first
 * registers the shared result handler under "/result".
 */
package unnamed;

public final class ResultRunnable implements Runnable {

	// Selects which action this runnable performs on the host
	public final int kind;
	public final JsHost host;

	public ResultRunnable(JsHost host, int i) {
		this.kind = i;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				this.host.finish();
				return;
			case 1:
				this.host.finish();
				return;
			default:
				ResultHandler resultHandler = Handlers.RESULT_HANDLER;
				this.host.register("/result", resultHandler);
				this.host.finish();
				return;
		}
	}
}
