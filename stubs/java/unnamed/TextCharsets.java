// Stand-in for protobuf-lite's Internal.UTF_8 constant (bundled copy).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;
}
