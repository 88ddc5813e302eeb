package unnamed;

/** Stand-in for ExoPlayer format-changed event */
public class FormatEvent {
    public final EventTime eventTime;
    public final FormatInfo format;
    public final DecoderInfo decoder;

    public FormatEvent(EventTime eventTime, FormatInfo format, DecoderInfo decoder) {
        this.eventTime = eventTime;
        this.format = format;
        this.decoder = decoder;
    }
}
