// Stand-in for the bundled media player's Format.Builder (not served).
package unnamed;

import java.util.List;

public final class FormatBuilder {
    public String mimeType;
    public String language;
    public int accessibilityChannel = -1;
    public List initializationData;

    public FormatBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }
}
