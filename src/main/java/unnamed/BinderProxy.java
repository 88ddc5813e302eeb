/*
 * IInterface proxy that passes its binder, string and int unchanged to BaseProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy extends BaseProxy implements IInterface {

	public BinderProxy(IBinder iBinder, String str, int i) {
		super(iBinder, str, i);
	}
}
