package unnamed;

import android.media.AudioAttributes;

/** Stand-in for the bundled media player's audio attributes (not served): usage and content type. */
public class AttributesProvider {
    public int usage = AudioAttributes.USAGE_MEDIA;
    public int contentType = AudioAttributes.CONTENT_TYPE_UNKNOWN;

    public static final class Platform {
        public final Object attributes;

        Platform(Object attributes) {
            this.attributes = attributes;
        }
    }

    public Platform getAttributes() {
        return new Platform(new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build());
    }
}
