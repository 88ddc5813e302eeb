/*
 * Holds one ad group: a type plus parallel arrays of supported types and media formats, and
 * durations in microseconds. The constructor requires the first two arrays to match in length and
 * derives a uri for each format, null where the format is null. equals and hashCode compare type,
 * formats, supportedTypes and durationsUs; the derived uris take no part.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public static final int UNSET;
    public final int[] supportedTypes;
    public final long[] durationsUs;
    public final AdMedia[] formats;
    public final int type;
    public final Uri[] uris;

    static {
        UNSET = 0;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
        Integer.toString(5, 36);
        Integer.toString(6, 36);
        Integer.toString(7, 36);
        Integer.toString(8, 36);
    }

    /**
     * Only supportedTypes and formats are length-checked; durationsUs may differ. Example: formats
     * [a, null] gives uris [a.location.uri, null].
     */
    public AdGroup(int type, int[] supportedTypes, AdMedia[] formats, long[] durationsUs) {
        int n2 = supportedTypes.length;
        int n3 = formats.length;
        boolean bl = n2 == n3;
        ParcelUtils.checkArgument(bl);
        this.type = type;
        this.supportedTypes = supportedTypes;
        this.formats = formats;
        this.durationsUs = durationsUs;
        this.uris = new Uri[n3];
        n2 = 0;
        while (n2 < this.uris.length) {
            Uri[] uriArray = this.uris;
            AdMedia media = formats[n2];
            Uri uri;
            if (media == null) {
                uri = null;
            } else {
                MediaLocation location = media.location;
                uri = location.uri;
            }
            uriArray[n2] = uri;
            ++n2;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (AdGroup.class != object.getClass()) return false;
        AdGroup other = (AdGroup)object;
        if (this.type != other.type) return false;
        if (!Arrays.equals(this.formats, other.formats)) return false;
        if (!Arrays.equals(this.supportedTypes, other.supportedTypes)) return false;
        if (!Arrays.equals(this.durationsUs, other.durationsUs)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from type: type 0 gives (0 - 1) * 961 = -961, and each array hash is then
        // added and scaled in turn.
        int n = (this.type * 31 - 1) * 961;
        int n2 = (Arrays.hashCode(this.formats) + n) * 31;
        int n3 = (Arrays.hashCode(this.supportedTypes) + n2) * 31;
        return (Arrays.hashCode(this.durationsUs) + n3) * 961;
    }
}
