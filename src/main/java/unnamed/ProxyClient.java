/*
 * Binder proxy whose one call sends a newly obtained request parcel with code 20 and reads the
 * reply into an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;

public final class ProxyClient extends BaseProxy
{
    public ProxyClient(final IBinder binder, final String descriptor, final int mode) {
        super(binder, descriptor, mode);
    }
    
    public final ObjectWrapper getWrappedObject() {
        return ObjectWrapperReader.read(this.transact(this.obtainData(), 20));
    }
}
