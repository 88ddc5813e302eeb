// Stand-in for Google Play services internals (not served): the binder interface that the
// obfuscated stub base of the first commit (BinderStub) implements; it declares nothing called here.
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
