// Stand-in for Google Mobile Ads internals (not served): the ad signal scheduler. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class Scheduler {

    public Scheduler(Signer a0, SignalsBundle a1, SchedulerInput a2, java.util.concurrent.ScheduledExecutorService a3, BackgroundExecutor a4, EventCodec a5) {
    }
}
