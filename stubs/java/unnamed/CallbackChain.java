// Stand-in for Google Mobile Ads' callback-chained future holder (not served): a result future and
// the success/failure callbacks added to it.
package unnamed;

import java.util.ArrayList;

public class CallbackChain {
    public final ResultFuture future = new ResultFuture();
    public final ArrayList callbacks = new ArrayList();

    public void addCallbacks(Object onSuccess, Object onFailure) {
        callbacks.add(new Object[]{onSuccess, onFailure});
    }
}
