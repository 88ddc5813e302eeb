package unnamed;

/** Stand-in for the bundled media player's track format (not served): mime type, channels, rate. */
public class ErrorInfo {
    public String mimeType;
    public int channelCount = -1;
    public int sampleRate = -1;
    public String language;
    public int accessibilityChannel = -1;
    public java.util.List initializationData;

    public ErrorInfo() {
    }

    public ErrorInfo(FormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
    }
}
