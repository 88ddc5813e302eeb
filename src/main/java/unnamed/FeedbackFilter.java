package unnamed;

/**
 * Byte patterns that mark a feedback text as spam; ActionClickListener2 refuses a lower-cased text
 * that contains any of the nine.
 */
public final class FeedbackFilter {

    public static final byte[][] patterns = {
            "http://".getBytes(),
            "https://".getBytes(),
            "www.".getBytes(),
            "<a href".getBytes(),
            "[url".getBytes(),
            "casino".getBytes(),
            "viagra".getBytes(),
            "crypto".getBytes(),
            "loan offer".getBytes(),
    };
}
