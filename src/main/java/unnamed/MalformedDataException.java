/*
 * IOException that records whether the content was malformed along with a data type number, and
 * appends both to its message.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {

    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String s, Throwable cause, boolean malformed, int type) {
        super(s, cause);
        contentIsMalformed = malformed;
        dataType = type;
    }

    /**
     * Wraps a runtime exception as malformed content with data type 1. malformed() instead sets
     * the flag to false and has no cause.
     */
    public static MalformedDataException fromRuntime(RuntimeException e, String s) {
        return new MalformedDataException(s, e, true, 1);
    }

    public static MalformedDataException malformed(String s) {
        return new MalformedDataException(s, null, false, 1);
    }

    @Override
    public final String getMessage() {
        // The message is the superclass message followed by the flag and type inside braces.
        return StringFormats.appendField(ListUtils.startBuilder(super.getMessage(), " {contentIsMalformed=")
                .append(contentIsMalformed).append(", dataType="), dataType, "}");
    }
}
