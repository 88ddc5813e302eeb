/*
 * A DigestBase task that sends a load for one ad unit id through a RequestSender, built from the
 * context and type resolved by the registry utils. When a callback Plan is present, execute()
 * hands the send to a DispatchTask on the secondary executor. Otherwise it calls send itself.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.RejectedExecutionException;

public final class BackgroundLoadTask extends DigestBase {

    public final RequestSender loader;

    public final String adUnitId;

    public final Plan callback;

    public BackgroundLoadTask(Context adViewParam, String type, String userId, Plan callback) {
        super(4);

        this.loader = new RequestSender(
                ServiceRegistry.instance.utils.resolve(adViewParam, type)
        );

        this.adUnitId = userId;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        String adId = adUnitId;
        RequestSender cache = loader;
        Plan listener = callback;

        if (listener != null) {
            Dispatcher request = (Dispatcher) listener.payload;
            DispatchTask builder = new DispatchTask(request, cache, Defaults.secondaryExecutor, null, 21);
            
            try {
            	builder.dispatch(1, 0L, adId);
            	return;
            }
            catch (RejectedExecutionException
            | NullPointerException thrown) {
                // A rejected or null-pointer dispatch is reported as a permanent failure, and the
                // direct send below is skipped.
                ThreadUtils.reportFailure(FailureKind.PERMANENT_FAILURE);

                return;
            }
        }

        // Reached only when callback is null.
        cache.send(adId);
    }
}
