// Stand-in for the User Messaging Platform (UMP consent SDK, not served): its background executor provider.
package unnamed;

import java.util.concurrent.Executors;

public final class ProviderConstants {
    public static final InstanceProvider executorProvider = Executors::newSingleThreadExecutor;
}
