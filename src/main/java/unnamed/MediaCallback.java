/*
 * Base callback for media events in which only onEvent must be implemented. The other hooks do
 * nothing by default and onGetExtras returns null, so subclasses override just what they handle.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public abstract class MediaCallback
{
    public void onCommand(final String name, final Bundle bundle) {
    }
    
    public abstract void onEvent(final int event, final Bundle extras);
    
    public Bundle onGetExtras(final String name, final Bundle bundle) {
        return null;
    }
    
    public void onDispatch(final int type, final int value, final Bundle bundle) {
    }
    
    public void onNotify(final Bundle bundle) {
    }
    
    public void onRelay(final String name, final Bundle bundle) {
    }
    
    public void onUriChange(final int id, final Uri uri, final boolean flag, final Bundle bundle) {
    }
}
