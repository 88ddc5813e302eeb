package unnamed;

/** Told how an asynchronous initialization ended. */
public interface Initializable {
    void onInitialized(Object result);

    void onSignalInitFailed(Throwable thrown);
}
