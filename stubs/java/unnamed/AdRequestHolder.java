package unnamed;

import android.content.Context;
import android.os.RemoteException;

/** Stand-in for GMA ad loader holder (context, loader) of TaskRunner's default case */
public class AdRequestHolder {
    public Context context;
    public Loader loader;

    public interface Loader {
        void loadAd(Object request) throws RemoteException;
    }
}
