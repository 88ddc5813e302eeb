/*
 * Pooled wrapper that sends its Message to the target, clears the reference and gives itself back
 * to MessageRegistry for reuse.
 */
package unnamed;

import android.os.Message;

public final class PendingMessage {
	public Message message;

	public final void dispatch() {
		message.getClass();
		message.sendToTarget();
		message = null;
		MessageRegistry.recycle(this);
	}
}
