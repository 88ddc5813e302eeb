package unnamed;

/**
 * Stand-in for a Google Play services task continuation (not served); kind 7 passes the source
 * task's result on.
 */
public final class SeverityMapper implements ContinuationListener.Continuation {
    public final int kind;

    public SeverityMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(ReportTask task) {
        return task.result;
    }
}
