/*
 * Binder interface with a descriptor and operations that attach, detach and return a jx value.
 */
package unnamed;

import android.os.IInterface;

public interface CreatorBridge extends IInterface {

    String getDescriptor();

    boolean tryAttach(jx wrapper);

    boolean tryDetach(jx wrapper);

    jx getWrapper();
}
