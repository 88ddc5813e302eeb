package unnamed;

/** Stand-in for ExoPlayer NetworkTypeObserver dispatch to a listener */
public final class TimeDispatcher {
    public interface Target {
        void onNetworkTypeChanged(int networkType);
    }

    public static void dispatch(Object owner, int networkType) {
        if (owner instanceof Target) ((Target) owner).onNetworkTypeChanged(networkType);
    }
}
