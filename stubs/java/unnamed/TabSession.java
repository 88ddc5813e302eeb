package unnamed;

/**
 * Stand-in for an AndroidX browser Custom Tabs session (not on the class path): the browser's
 * component and the session's callback binder.
 */
public final class TabSession {
    public Object componentName;
    public Object session;
}
