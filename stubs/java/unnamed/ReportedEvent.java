package unnamed;

/**
 * Stand-in for the Google Play services continuation that sends a crash report (not served): it
 * builds the report and sends nothing.
 */
public final class ReportedEvent implements ContinuationListener.Continuation {
    public final int code;
    public final MessageBuilder builder;

    public ReportedEvent(int code, MessageBuilder builder) {
        this.code = code;
        this.builder = builder;
    }

    @Override
    public Object then(ReportTask task) {
        return builder.build();
    }
}
