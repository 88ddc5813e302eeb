/*
 * Pairs a numeric response code with a debug message. newBuilder hands out a builder whose message
 * starts empty, and toString shows the code's ResponseCode name.
 */
package unnamed;

public final class ResponseStatus {
    public int code;
    public String debugMessage;

    public static ResponseStatusBuilder newBuilder() {
        ResponseStatusBuilder builder = new ResponseStatusBuilder();
        builder.debugMessage = "";
        return builder;
    }

    @Override
    public final String toString() {
        int code = this.code;
        int defaultValue = ResponseConstants.DEFAULT_VALUE;
        CodeLookupMap codes = ResponseCode.BY_CODE;
        Integer key = code;
        // Codes absent from BY_CODE print as RESPONSE_CODE_UNSPECIFIED.
        return "Response Code: "
                + (!codes.containsKey(key) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : (ResponseCode) codes.get(key)).toString()
                + ", Debug Message: " + this.debugMessage;
    }
}
