/*
 * Unchecked Android runtime exception that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class WrappedRuntimeException extends AndroidRuntimeException {
	public WrappedRuntimeException(String message) {
		super(message);
	}
}
