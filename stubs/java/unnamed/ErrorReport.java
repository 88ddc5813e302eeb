package unnamed;

/**
 * Stand-in for a crash-report message of Google Play services (not served): the fields
 * IntentBuilder's report role sets.
 */
public final class ErrorReport extends GeneratedMessageBase {
    private static final ErrorReport DEFAULT_INSTANCE = new ErrorReport();

    public String packageName = "";
    public long timestamp;
    public int version;
    public String stackTrace = "";
    public String exceptionName = "";
    public String tag = "";
    public String detail = "";

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setPackageName(ErrorReport report, String value) {
        report.packageName = value;
    }

    public static void setTimestamp(ErrorReport report, long value) {
        report.timestamp = value;
    }

    public static void setVersion(ErrorReport report, int value) {
        report.version = value;
    }

    public static void setStackTrace(ErrorReport report, String value) {
        report.stackTrace = value;
    }

    public static void setExceptionName(ErrorReport report, String value) {
        report.exceptionName = value;
    }

    public static void setTag(ErrorReport report, String value) {
        report.tag = value;
    }

    public static void setDetail(ErrorReport report, String value) {
        report.detail = value;
    }

    @Override
    public Object dynamicMethod(int method, GeneratedMessageBase message) {
        switch (method) {
            case 3:
                return new ErrorReport();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return DEFAULT_INSTANCE;
        }
    }
}
