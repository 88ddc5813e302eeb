package unnamed;

/**
 * Holds a name and a numeric code and converts them to a
 * {@link ResponseStatus} via {@link #toMessage()}.
 */
public final class Item {

    /** Numeric code, {@code 0} unless set otherwise. */
    public int code;

    /** Message copied to the status' debug message. */
    public String name;

    public ResponseStatus toMessage() {
        ResponseStatus message = new ResponseStatus();
        message.code = this.code;
        message.debugMessage = this.name;
        return message;
    }

    public Item(String debugMessage) {
        this.name = debugMessage;
        this.code = 0;
    }

    public Item() {
    }
}
