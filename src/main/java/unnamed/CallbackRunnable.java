/*
 * When run, passes the two stored ints to a listener, for example as a task posted to another
 * thread. Message 0 reads the listener from a PrimaryCallbackHost, and any other message reads it
 * from a SecondaryCallbackHost. A null listener makes the run do nothing.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final CallbackHost callback;
    public final int message;
    public final int arg1;
    public final int arg2;

    /**
     * The message comes last in the parameter list, after the two event arguments.
     */
    public CallbackRunnable(CallbackHost callback, int arg1, int arg2, int message) {
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (message) {
            default:
                IntPairListener listener = ((SecondaryCallbackHost)callback).listener;
                if (listener != null) {
                    listener.onEvent(arg1, arg2);
                }
                break;
            case 0:
                IntPairListener listener1 = ((PrimaryCallbackHost)callback).listener;
                if (listener1 != null) {
                    listener1.onEvent(arg1, arg2);
                }
                break;
        }
    }
}
