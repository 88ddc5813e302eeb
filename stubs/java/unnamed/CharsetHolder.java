// Stand-in for protobuf-lite's charset constant as bundled.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetHolder {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
