/*
 * Provides the App Set identifier through a Google Play services API client. getAppSetId either
 * starts a remote call that requires the app set feature or returns a task that has already
 * failed, depending on the availability check. The shared API descriptor is built once in the
 * static initializer and passed to the superclass by every instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class AppSetIdClient extends ApiClient implements AppSetIdProvider
{
    public static final AudioFocusHolder API;
    public final Context context;
    public final AvailabilityChecker client;
    
    public AppSetIdClient(final Context context, final AvailabilityChecker client) {
        super(context, AppSetIdClient.API, ApiOptionsHolder.NO_OPTIONS, ClientSettings.DEFAULT);
        this.context = context;
        this.client = client;
    }
    
    @Override
    public final TaskResult getAppSetId() {
        // Only a result of 0 from the availability check for the given minimum version starts the
        // remote call; any other result yields the failed task below.
        if (this.client.getAvailability(this.context, 212800000) == 0) {
            final AdContainer adContainer = new AdContainer();
            adContainer.features = new Feature[] { ContextUtils.APP_SET_ID_FEATURE };
            adContainer.callback = new TaskCallAdapter(27, this);
            adContainer.autoResolveMissingFeatures = false;
            adContainer.methodKey = 27601;
            return this.runTask(0, adContainer.build());
        }
        final ApiFailure failure = new ApiFailure(new Status(17, null, null, null));
        final TaskResult taskResult = new TaskResult();
        taskResult.setFailure(failure);
        return taskResult;
    }
    
    static {
        API = new AudioFocusHolder("AppSet.API", new Preconditions2(3), new AdRequestFactory(12));
    }
}
