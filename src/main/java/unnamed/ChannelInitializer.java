package unnamed;

/**
 * Called by the services before they create a notification channel (from O on). Channels need no
 * set-up beyond NotificationHelper's, so there is nothing to do here.
 */
public final class ChannelInitializer {
    private ChannelInitializer() {
    }

    public static void init() {
    }
}
