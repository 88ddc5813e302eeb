// Stand-in for Google Mobile Ads internals (not served): the ad library's shared background executor (runs each task on a new thread). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

import java.util.concurrent.Executor;

public class BackgroundExecutor implements Executor {

    public void execute(Runnable command) {
        new Thread(command).start();
    }
}
