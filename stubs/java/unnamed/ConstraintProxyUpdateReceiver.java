package unnamed;

/** Stand-in for WorkManager ConstraintProxyUpdateReceiver (its log tag a) */
public final class ConstraintProxyUpdateReceiver {
    public static final String a = Logger2.createTag("ConstrntProxyUpdtRecvr");
}
