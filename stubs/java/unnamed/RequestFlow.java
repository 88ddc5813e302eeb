package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for GMA request flow (client, timeout and callback executors) */
public class RequestFlow {
    public Client client;
    public ScheduledExecutorService timeoutExecutor;
    public Executor callbackExecutor;

    public interface Client {
        ListenableResult request(RequestData request, ResponseData response);
    }
}
