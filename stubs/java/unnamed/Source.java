// Stand-in for Google Mobile Ads internals (not served): a binder source of media entries.
package unnamed;

import android.os.RemoteException;

import java.util.List;

public interface Source {
    void open() throws RemoteException;

    List load() throws RemoteException;
}
