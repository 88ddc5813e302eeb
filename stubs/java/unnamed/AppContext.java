package unnamed;

/** Stand-in for GMA's zzu/zzt singleton of shared helpers (dialog helper, cookie helper, clock); INSTANCE and instance are the one object; others add their members */
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static final AppContext instance = INSTANCE;
    public final DialogHelper dialogHelper = new DialogHelper();
    public final CookieHelper cookieHelper = new CookieHelper();
    public final Object clock = new Object();
}
