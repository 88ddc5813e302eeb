package unnamed;

/** Stand-in for GMA request-flow outcome listener (kind, flow) */
public class DeferredTask implements Initializable {
    public final int kind;
    public final Object flow;
    public Object result;
    public Throwable failure;

    public DeferredTask(int kind, Object flow) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public void onInitialized(Object result) {
        this.result = result;
    }

    @Override
    public void onSignalInitFailed(Throwable thrown) {
        this.failure = thrown;
    }
}
