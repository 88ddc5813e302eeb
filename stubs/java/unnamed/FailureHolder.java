package unnamed;

/** Stand-in for Guava AbstractFuture.Failure (a failed future's cause) */
public final class FailureHolder {
    public final Throwable cause;

    public FailureHolder(Throwable cause) {
        this.cause = cause;
    }
}
