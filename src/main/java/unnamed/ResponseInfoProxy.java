/*
 * Binder proxy with a single call: it sends transaction 4 with no arguments and converts the reply
 * into a RemoteObjectHandle.
 */
package unnamed;

import android.os.IBinder;

public final class ResponseInfoProxy extends BaseProxy implements ResponseInfoProvider {
	@Override
	public final RemoteObjectHandle getResponseInfo() {
		return RemoteObjects.fromReply(transactForReply(obtainParcel(), 4));
	}

	public ResponseInfoProxy(IBinder binder, String descriptor, int i) {
		super(binder, descriptor, i);
	}
}
